/*
 * Shows the latest payment receipt screen as a list of regimes. onViewCreated obtains a
 * ReceiptsViewModel, binds a RegimenItemAdapter to the RecyclerView, and observes the regime list
 * and a loading flag through the view's lifecycle owner. The fragment is also the adapter's
 * RegimenItemListener. loadConstanciasByRegimen rewrites the selected flag across the list held by
 * the view model and then redraws the adapter. The viewModel field must be set by onViewCreated
 * before loadConstanciasByRegimen runs, or that method throws.
 */
package pe.gob.selbenix.servicio.view.ui.fragments;

import viewmodel.ReceiptsViewModel;
import click.ActionClickListener;
import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import pe.gob.selbenix.servicio.R;

import app.ui.callbacks.ViewUpdater;

import adapters.RegimenItemAdapter;
import adapters.RegimenItemListener;

import model.RegimenItem;

import kotlin.jvm.internal.Intrinsics;


import app.ui.listeners.PaymentObserver;

public final class UltimaConstanciaPagoFragment extends Fragment implements RegimenItemListener {

    /**
     * Created in onViewCreated and null until then; loadConstanciasByRegimen skips the redraw in
     * that case.
     */
    public RegimenItemAdapter adapter;
    public ReceiptsViewModel viewModel;
    public LinkedHashMap cachedViews = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_ultima_constancia_pago, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance and
        // its regime list survive a recreation of the view.
        this.viewModel = new ViewModelProvider(this).get(ReceiptsViewModel.class);
        this.adapter = new RegimenItemAdapter(this);
        RecyclerView recyclerView = (RecyclerView)findCachedView(R.id.rvRegimenConstancia);
        this.getActivity();
        // LinearLayoutManager lays rows out vertically by default and uses the hosting activity as
        // its context.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(this.adapter);
        // Kotlin-style check for an unset property: it throws instead of continuing with a null
        // view model.
        ReceiptsViewModel receiptsViewModel = this.viewModel;
        if (receiptsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("misConstanciasPagoViewModel");
            throw null;
        }

        // The regimen list is observed here; selection changes in loadConstanciasByRegimen act on that
        // same list.
        receiptsViewModel.getRegimenes().observe(this.getViewLifecycleOwner(), new PaymentObserver(this,2));
        receiptsViewModel = this.viewModel;
        if (receiptsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("misConstanciasPagoViewModel");
            throw null;
        }

        // Observers registered with getViewLifecycleOwner() are removed when the view is
        // destroyed, so repeated onViewCreated calls do not stack up observers from earlier views.
        receiptsViewModel.state.boletasViewModel.loading.observe(this.getViewLifecycleOwner(), new ViewUpdater(this,3));
        ((AppCompatButton)findCachedView(R.id.btVolverUltimaConstanciaPago)).setOnClickListener(new ActionClickListener(this,6));

    }

    /*Busca una vista del layout y la guarda en caché*/
    public final View findCachedView(int id) {
        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    this.cachedViews.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cachedViews.clear();
    }

    @Override
    public final void loadConstanciasByRegimen(RegimenItem selectedItem, int position) {
        ReceiptsViewModel receiptsViewModel = this.viewModel;
        if (receiptsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("misConstanciasPagoViewModel");
            throw null;
        }

        // Reads the current list without observing it. If the LiveData has no value yet, nothing
        // is marked and the adapter is not notified.
        List items = (List)receiptsViewModel.getRegimenes().getValue();
        if (items != null) {
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
                RegimenItem item = (RegimenItem)iterator.next();
                // Every item whose code equals the code at position becomes selected, and all
                // others are deselected. With codes [X, Y, Z] and position 1, only Y is selected.
                // Objects.equals treats two null codes as equal, and a position outside the list
                // throws IndexOutOfBoundsException.
                item.selected = Objects.equals(item.code, ((RegimenItem)items.get(position)).code);
            }

            RecyclerView.Adapter listAdapter = this.adapter;
            if (listAdapter != null) {
                // notifyDataSetChanged redraws every row, since any number of selected flags may
                // have flipped.
                listAdapter.notifyDataSetChanged();
            }
        }

    }

}
