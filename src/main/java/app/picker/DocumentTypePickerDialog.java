/*
 * Shows a searchable list dialog for picking a document type from CommonData items, with the title
 * "Tipo de documento" set directly in onCreateDialog. That method fills filteredItems from items,
 * then fills allItems from filteredItems, and builds a CommonDataAdapter on filteredItems.
 * DocumentTypeSearchListener refills filteredItems from allItems on each query change.
 * DocumentTypePickListener hands the tapped item to listener and dismisses. The caller passes the
 * list to the constructor and sets listener before showing the dialog.
 */
package app.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import lists.CommonDataAdapter;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.CommonData;


public final class DocumentTypePickerDialog extends DialogFragment {
    /**
     * One shared instance of the empty DocumentTypeEmpty class, read by the close-button handler.
     */
    public static final DocumentTypeEmpty NO_LISTENER = new DocumentTypeEmpty();
    public CommonDataAdapter adapter;
    public DocumentTypeSelectionListener listener;
    public LinkedHashMap selected = new LinkedHashMap();
    public ArrayList<CommonData> allItems = new ArrayList();
    /**
     * Rows on screen; the search listener empties and refills this same object, so it must not be
     * replaced with a new list.
     */
    public ArrayList<CommonData> filteredItems = new ArrayList();
    public ArrayList<CommonData> items = new ArrayList();

    @Override
    public Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lista_buscador_dialog, null);
        TextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);
        SearchView svSearch = (SearchView) view.findViewById(R.id.svSearch);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        svSearch.requestFocus();
        tvTitle.setText("Tipo de documento");
        svSearch.setOnQueryTextListener(new DocumentTypeSearchListener(this));
        // The shown list starts with every item; the full list is kept for filtering
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            this.filteredItems.add((CommonData) it.next());
        }
        // Copying from the just-filled filteredItems gives allItems the same items in the same
        // order, so an empty query later restores the full list.
        Iterator filteredIterator = this.filteredItems.iterator();
        while (filteredIterator.hasNext()) {
            this.allItems.add((CommonData) filteredIterator.next());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        Objects.requireNonNull(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        Context context = getContext();
        recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        recyclerView.setAdapter(this.adapter = new CommonDataAdapter(this.filteredItems));
        Objects.requireNonNull(this.adapter);
        DocumentTypePickListener pickListener = new DocumentTypePickListener(this);
        // This static field is the same one the common-data picker sets, so whichever of those
        // dialogs built its view last receives taps from every CommonDataAdapter.
        CommonDataAdapter.clickListener = pickListener;

        FragmentActivity activity = getActivity();
        AlertDialog create = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setNegativeButton("Cerrar", DismissListenerDocumentType.INSTANCE).setView(view).setCancelable(false).create();
        return create;
    }

    /**
     * Used when the framework re-creates the fragment; such an instance shows an empty list.
     */
    public DocumentTypePickerDialog() {
    }

    /**
     * The list is kept as is, not copied, so it must be an ArrayList or the cast throws
     * ClassCastException.
     */
    public DocumentTypePickerDialog(List<CommonData> lista) {
        this.items = (ArrayList<CommonData>) lista;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selected.clear();
    }

    public interface DocumentTypeSelectionListener {
        void onSelected(CommonData commonData);
    }

    public static final class DocumentTypeEmpty {}
}
