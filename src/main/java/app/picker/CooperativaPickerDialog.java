/*
 * Shows a searchable list dialog for picking one CooperativaData entry under the fixed title
 * "Entidad Financiera". onCreateDialog fills filteredItems from items, then fills allItems from
 * filteredItems, and builds the adapter on filteredItems. CooperativaSearchListener refills
 * filteredItems from allItems as the query changes. CooperativaPickListener takes the tapped entry
 * from filteredItems, calls listener and dismisses. The caller passes the list to the constructor
 * and sets listener before showing the dialog.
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

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.prestamos.CooperativaData;


import adapter.CooperativaAdapter;

public final class CooperativaPickerDialog extends DialogFragment
{
    public CooperativaAdapter adapter;
    /**
     * May stay null; a tap then only closes the dialog.
     */
    public CooperativaSelectionListener listener;
    public LinkedHashMap selected = new LinkedHashMap();
    public ArrayList<CooperativaData> allItems = new ArrayList();
    /**
     * Rows on screen; the search listener empties and refills this same object, so it must not be
     * replaced with a new list.
     */
    public ArrayList<CooperativaData> filteredItems = new ArrayList();
    public ArrayList<CooperativaData> items = new ArrayList();
    public String title = "";
    /**
     * Used when the framework re-creates the fragment; such an instance shows an empty list under
     * an empty title.
     */
    public CooperativaPickerDialog()
    {
        this.title = "";
    }

    public CooperativaPickerDialog(List<CooperativaData> lista)
    {
        // The list is kept as is, not copied, so it must be an ArrayList or the cast throws
        // ClassCastException.
        this.items = (ArrayList<CooperativaData>) lista;
        this.title = "Entidad Financiera";
    }

    @Override
    public Dialog onCreateDialog(android.os.Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lista_buscador_dialog, null);
        TextView tvTitle = (AppCompatTextView)view.findViewById(R.id.tvTitle);
        SearchView svSearch = (SearchView)view.findViewById(R.id.svSearch);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        svSearch.requestFocus();
        tvTitle.setText(this.title);
        svSearch.setOnQueryTextListener(new CooperativaSearchListener(this));
        // The shown list starts with every item; the full list is kept for filtering
        Iterator it = this.items.iterator();
        CooperativaData item;
        while(it.hasNext()) {
            item = (CooperativaData)it.next();
            this.filteredItems.add(item);
        }
        // Copying from the just-filled filteredItems gives allItems the same entries in the same
        // order, so an empty query later restores the full list.
        Iterator filteredIterator = this.filteredItems.iterator();
        while(filteredIterator.hasNext()) {
            item = (CooperativaData)filteredIterator.next();
            this.allItems.add(item);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        Objects.requireNonNull(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        Context context = this.getContext();
        recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        recyclerView.setAdapter(this.adapter = new CooperativaAdapter( this.filteredItems));
        Objects.requireNonNull(adapter);
        CooperativaPickListener pickListener = new CooperativaPickListener( this);
        // clickListener is static on CooperativaAdapter, so every such adapter shares it and the
        // dialog that built its view last receives the taps.
        CooperativaAdapter.clickListener = pickListener;

        FragmentActivity activity = this.getActivity();
        AlertDialog create = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setNegativeButton("Cerrar", DismissListenerCooperativa.INSTANCE).setView(view).setCancelable(false).create();
        return create;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selected.clear();
    }



    public interface CooperativaSelectionListener {
        void onSelected(CooperativaData item, String title);
    }

}
