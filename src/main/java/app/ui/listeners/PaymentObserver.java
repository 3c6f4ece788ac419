/*
 * Reacts to LiveData changes for one of three fragments, picked by the type given at construction,
 * with the fragment cast to the class that type expects. Type 0 takes a list, stores the
 * detallePago of its first element in SessionState.detallePago and then calls showTipoPago with
 * the current texts of tvTipoPago and tvDescripcion. Type 1 takes a Boolean loading flag for
 * SedesMapFragment and toggles its loading overlay and the window's touch blocking. Any other type
 * replaces the items of the fragment's RegimenItemAdapter with the new list and redraws it.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.cronograma.CronogramaDetallePago;
import pe.gob.selbenix.servicio.io.model.response.cronograma.CronogramaListaDetallePago;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.UltimaConstanciaPagoFragment;

import adapters.RegimenItemAdapter;

import session.SessionState;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentObserver implements Observer {
    public final int type;
    public final Fragment fragment;

    public PaymentObserver(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                {
                    CronogramaPagosFragment target = (CronogramaPagosFragment) this.fragment;
                    List list = (List) obj;
                    // A null list is ignored.
                    if (list != null) {
                        // An empty list, a first element of another type or a null detallePago
                        // throws inside the try; the exception is printed and showTipoPago is
                        // skipped.
                        try {
                            SessionState session = SessionState.INSTANCE;
                            List<CronogramaDetallePago> detallePago = ((CronogramaListaDetallePago) list.get(0))
                                    .getDetallePago();
                            Intrinsics.checkNotNullParameter(detallePago, "<set-?>");
                            // The shared session field is written before showTipoPago is called.
                            SessionState.detallePago = detallePago;
                            target.showTipoPago(((TextView) target.findCachedView(R.id.tvTipoPago)).getText().toString(),
                                    ((AppCompatTextView) target.findCachedView(R.id.tvDescripcion)).getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 1:
                {
                    SedesMapFragment target = (SedesMapFragment) this.fragment;
                    Boolean loading = (Boolean) obj;
                    if (loading != null) {
                        if (loading) {
                            target.findCachedView(R.id.clCargandoSedesOnp).setVisibility(View.VISIBLE);
                            // The bottom sheet is hidden when loading starts; the else branch does
                            // not show it again.
                            target.findCachedView(R.id.clBottomSheet).setVisibility(View.GONE);
                            target.requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } else {
                            target.findCachedView(R.id.clCargandoSedesOnp).setVisibility(View.GONE);
                            target.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    }
                    return;
                }
            default:
                {
                    UltimaConstanciaPagoFragment target = (UltimaConstanciaPagoFragment) this.fragment;
                    List list = (List) obj;
                    RegimenItemAdapter adapter = target.adapter;
                    // Without an adapter the list is dropped; with one, a null list throws at the
                    // check below.
                    if (adapter != null) {
                        Intrinsics.checkNotNullExpressionValue(list, "regimenList");
                        adapter.items.clear();
                        adapter.items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
        }
    }
}
