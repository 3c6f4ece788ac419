/*
 * Receives observed values and applies them to one of four screens, chosen by kind at
 * construction. Kinds 1 and 3 show or hide a loading overlay and block touches while it shows.
 * Kind 2 places one marker per service location on a map, and any other kind, including 0,
 * replaces an adapter's items. The target must be the fragment type that its kind expects, or the
 * cast in onChanged throws ClassCastException.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Objects;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.SedeOnpResponse;
import pe.gob.selbenix.servicio.io.model.response.TipoSede;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.UltimaConstanciaPagoFragment;

import adapters.AportesAdapter;
import app.aportes.ui.MisAportesAcreditadosFragment;
import app.ui.listeners.SedesMapFragment;

public final class ViewUpdater implements Observer {
    /**
     * Chooses the branch in onChanged; any value outside 1 to 3 falls through to the adapter
     * update.
     */
    public final int kind;
    public final Object target;

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        switch (kind) {
            case 1:
                {
                    CronogramaPagosFragment fragment = (CronogramaPagosFragment) this.target;
                    Boolean loading = (Boolean) value;
                    // A null value changes nothing. True shows the overlay and makes the whole
                    // window untouchable, and false hides it and restores touch, so every true
                    // must be followed by a false or the screen stays frozen.
                    if (loading != null) {
                        if (loading) {
                            ((ConstraintLayout) fragment.findCachedView(R.id.clCargandoCronogramaPagos))
                                    .setVisibility(View.VISIBLE);
                            fragment.requireActivity().getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } else {
                            ((ConstraintLayout) fragment.findCachedView(R.id.clCargandoCronogramaPagos))
                                    .setVisibility(View.GONE);
                            fragment.requireActivity().getWindow()
                                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    }
                    return;
                }
            case 2:
                {
                    SedesMapFragment fragment = (SedesMapFragment) this.target;
                    List<SedeOnpResponse> list = (List<SedeOnpResponse>) value;
                    GoogleMap map = fragment.googleMap;
                    // Throws NullPointerException when googleMap is still null, before any marker
                    // is added.
                    Objects.requireNonNull(map);
                    for (SedeOnpResponse response : list) {
                        MarkerOptions options = new MarkerOptions();
                        options.title(response.getCentroAtencion());
                        // Latitude and longitude arrive as strings. A non-numeric one throws
                        // NumberFormatException, and the remaining markers are not placed.
                        options.position(new LatLng(Double.parseDouble(response.getLatitud()),
                                Double.parseDouble(response.getLongitud())));
                        TipoSede tipoCentroAtencion = response.getTipoCentroAtencion();
                        Marker marker = null;
                        Integer tipoId;
                        if (tipoCentroAtencion == null) {
                            tipoId = null;
                        } else {
                            tipoId = tipoCentroAtencion.getIdTipoCentroAtencion();
                        }
                        // Marker icon depends on the kind of service point
                        int icon = R.drawable.ic_marker_centro_atencion;
                        Context context;
                        // Type id 1, a null type or any unknown id keeps
                        // ic_marker_centro_atencion, while 2, 3 and 4 pick ic_marker_totem,
                        // ic_marker_kiosko and ic_marker_plataforma_mac_express. requireContext
                        // throws if the fragment is not attached.
                        if (tipoId == null || tipoId.intValue() != 1) {
                            if (tipoId != null && tipoId.intValue() == 2) {
                                context = fragment.requireContext();
                                icon = R.drawable.ic_marker_totem;
                            } else if (tipoId != null && tipoId.intValue() == 3) {
                                context = fragment.requireContext();
                                icon = R.drawable.ic_marker_kiosko;
                            } else if (tipoId != null && tipoId.intValue() == 4) {
                                context = fragment.requireContext();
                                icon = R.drawable.ic_marker_plataforma_mac_express;
                            } else {
                                context = fragment.requireContext();
                            }
                        } else {
                            context = fragment.requireContext();
                        }
                        options.icon(fragment.createMarkerIcon(context, icon));
                        // A null marker means none was created. That entry is skipped and gets no
                        // tag.
                        marker = map.addMarker(options);
                        if (marker == null) {
                            continue;
                        }
                        // The marker carries its full SedeOnpResponse as its tag.
                        marker.setTag(response);
                    }
                    return;
                }
            case 3:
                {
                    UltimaConstanciaPagoFragment fragment = (UltimaConstanciaPagoFragment) this.target;
                    Boolean loading = (Boolean) value;
                    // Uses the same overlay and touch-blocking logic as kind 1, with this
                    // fragment's clCargandoMiUltimaConstanciaDePago layout.
                    if (loading != null) {
                        if (loading) {
                            ((ConstraintLayout) fragment.findCachedView(R.id.clCargandoMiUltimaConstanciaDePago))
                                    .setVisibility(View.VISIBLE);
                            fragment.requireActivity().getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } else {
                            ((ConstraintLayout) fragment.findCachedView(R.id.clCargandoMiUltimaConstanciaDePago))
                                    .setVisibility(View.GONE);
                            fragment.requireActivity().getWindow()
                                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    }
                    return;
                }
            default:
                {
                    MisAportesAcreditadosFragment fragment = (MisAportesAcreditadosFragment) this.target;
                    List list = (List) value;
                    AportesAdapter adapter = fragment.adapter;
                    // A null adapter drops the list. Otherwise the items are fully replaced, not
                    // appended, and the view is refreshed.
                    if (adapter != null) {
                        adapter.items.clear();
                        adapter.items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
        }
    }

    /**
     * As in TaskRunner, kind comes last among the arguments, yet it decides which type onChanged
     * casts target and value to.
     */
    public ViewUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
