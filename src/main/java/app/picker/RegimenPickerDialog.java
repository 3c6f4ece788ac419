/*
 * Shows a searchable list dialog for picking one RegimenItem under the title "Régimen".
 * onCreateDialog fills filteredItems from items, then fills allItems from filteredItems, and
 * builds a RegimenAdapter on filteredItems. RegimenSearchListener refills filteredItems from
 * allItems as the query changes. RegimenPickListener passes the tapped item and title to listener
 * and dismisses. The caller passes the list to the constructor and sets listener before showing
 * the dialog.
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

import lists.RegimenAdapter;

import model.RegimenItem;

import pe.gob.selbenix.servicio.R;


public final class RegimenPickerDialog extends DialogFragment {
    public RegimenAdapter adapter;
    /**
     * May stay null; a tap then only closes the dialog.
     */
    public RegimenSelectionListener listener;
    public LinkedHashMap selected = new LinkedHashMap();
    public ArrayList<RegimenItem> allItems = new ArrayList();
    /**
     * Rows on screen; the search listener empties and refills this same object, so it must not be
     * replaced with a new list.
     */
    public ArrayList<RegimenItem> filteredItems = new ArrayList();
    public ArrayList<RegimenItem> items = new ArrayList();
    public String title = "";

    @Override
    public Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lista_buscador_dialog, null);
        TextView tvTitle = (AppCompatTextView)view.findViewById(R.id.tvTitle);
        SearchView svSearch = (SearchView)view.findViewById(R.id.svSearch);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        svSearch.requestFocus();
        tvTitle.setText(this.title);
        svSearch.setOnQueryTextListener(new RegimenSearchListener(this));
        // The shown list starts with every item; the full list is kept for filtering
        Iterator it = this.items.iterator();
        RegimenItem item;
        while(it.hasNext()) {
            item = (RegimenItem)it.next();
            this.filteredItems.add(item);
        }
        // Copying from the just-filled filteredItems gives allItems the same items in the same
        // order, so an empty query later restores the full list.
        Iterator filteredIterator = this.filteredItems.iterator();
        while(filteredIterator.hasNext()) {
            item = (RegimenItem)filteredIterator.next();
            this.allItems.add(item);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        Objects.requireNonNull(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        Context context = this.getContext();
        recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        recyclerView.setAdapter(this.adapter = new RegimenAdapter( this.filteredItems));
        Objects.requireNonNull(adapter);
        RegimenPickListener pickListener = new RegimenPickListener( this);
        // clickListener is static on RegimenAdapter, so every such adapter shares it and the
        // dialog that built its view last receives the taps.
        RegimenAdapter.clickListener = pickListener;

        FragmentActivity activity = this.getActivity();
        AlertDialog create = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setNegativeButton("Cerrar", DismissListenerRegimen.INSTANCE).setView(view).setCancelable(false).create();
        return create;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selected.clear();
    }

    /**
     * Used when the framework re-creates the fragment; such an instance shows an empty list under
     * an empty title.
     */
    public RegimenPickerDialog()
    {
        this.items = new ArrayList();
        this.title = "";
    }

    public RegimenPickerDialog(List<RegimenItem> lista)
    {
        this.items = new ArrayList();
        this.title = "";
        // Items are copied into a new list, so any List type is accepted and later changes to
        // lista do not reach the dialog. A null lista throws NullPointerException here.
        this.items.addAll(lista);
        this.title = "Régimen";
    }

    public interface RegimenSelectionListener {
        void onSelected(RegimenItem item, String title);
    }

}
