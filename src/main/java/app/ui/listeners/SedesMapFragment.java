/*
 * Shows a map and a list of sedes filtered by a three-level departamento, provincia and distrito
 * choice. onViewCreated creates the MapViewModel, starts the first ubigeo load, attaches the list
 * adapter, the observers on the repository's LiveData and the click listeners, and requests the
 * map, which arrives later in onMapReady. Choices come back through onSelected, which updates the
 * chosen id and label, resets every level below it, requests the next level's options, clears the
 * map and reloads sedes for the deepest chosen id. The ids, googleMap and mapViewModel are the
 * state these methods share, and views are reached through findCachedView, whose cache
 * onDestroyView empties.
 */
package app.ui.listeners;

import android.content.Context;
import app.handlers.ClickDispatcher;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest;
import pe.gob.selbenix.servicio.io.model.request.UbigeoRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;

import usecase.SedeUseCase;

import app.dialogs.LinkClickListener;
import app.dialogs.ActionClickListener;
import app.dialogs.ServiceUtils;
import app.dialogs.FragmentClickListener;


import app.picker.CommonDataPickerDialog;

import app.ui.callbacks.ViewUpdater;
import app.ui.callbacks.LoadingObserver;
import app.ui.callbacks.ViewStateObserver;

import click.DialogClickListener;
import click.ScreenClickListener;

import actualizardatos.repository.SedeUbigeoContract;

import viewmodel.MapViewModel;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import mapevents.MapEventHandler;

import session.SessionState;

import adapters.SedeOnpAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SedesMapFragment extends Fragment implements OnMapReadyCallback, CommonDataPickerDialog.CommonDataSelectionListener {
    /**
     * The three ids form a chain, departamento then provincia then distrito; onSelected empties
     * every id below the one that changes, and getSelectedId reads the deepest non-empty one.
     */
    public String departamentoId;
    public ArrayList<CommonData> departamentoItems;
    public String distritoId;
    public ArrayList<CommonData> distritoItems;
    /**
     * Null until onMapReady runs, so the map.clear calls in onSelected are skipped for selections
     * made before the map is ready.
     */
    public GoogleMap googleMap;
    /**
     * Assigned only in onViewCreated; each use goes through a null check that throws the
     * uninitialized-property exception.
     */
    public MapViewModel mapViewModel;
    public String provinciaId;
    public ArrayList<CommonData> provinciaItems;
    /**
     * Created in onViewCreated and attached to rvSedeOnp.
     */
    public SedeOnpAdapter sedeAdapter;
    public boolean trackScreen;
    /**
     * Raw map from an Integer view id to the View found for it; filled by findCachedView and
     * emptied by onDestroyView.
     */
    public LinkedHashMap viewCache;

    /**
     * trackScreen decides whether onViewCreated tracks the screen view. The ids start as "" to mean not chosen.
     */
    public SedesMapFragment(boolean trackScreen) {
        this.viewCache = new LinkedHashMap<>();
        this.trackScreen = trackScreen;
        this.departamentoItems = new ArrayList<>();
        this.provinciaItems = new ArrayList<>();
        this.distritoItems = new ArrayList<>();
        this.departamentoId = "";
        this.provinciaId = "";
        this.distritoId = "";
    }

    /**
     * Draws a drawable resource into an ARGB_8888 bitmap at its intrinsic size and wraps it for
     * the map. A missing resource fails the null check. A drawable with no intrinsic size (-1)
     * makes createBitmap throw.
     */
    public final BitmapDescriptor createMarkerIcon(Context context, int i) {
        Drawable drawable = ContextCompat.getDrawable(context, i);
        Objects.requireNonNull(drawable);
        // draw paints only inside the drawable's bounds, which start as an empty rectangle, so
        // they are set to cover the whole bitmap first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        Objects.requireNonNull(bitmap, "image must not be null");
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Fills in only the ids above the named level: with departamentoId "15" and provinciaId
     * "1501", "Distrito" gives ("15", "1501", "") and "Provincia" gives ("15", "", "").
     * "Departamento" and any other title give three empty strings. The hash comparisons only pick
     * the branch; equals still decides the match.
     */
    public final UbigeoRequest buildUbigeoRequest(String title) {
        return title.hashCode() != -1110933468
                ? (title.hashCode() == 353606072 && title.equals("Distrito")) ? new UbigeoRequest(this.departamentoId, this.provinciaId, "")
                : (title.hashCode() == 1456692109 && title.equals("Provincia")) ? new UbigeoRequest(this.departamentoId, "", "") : new UbigeoRequest("", "", "")
                : title.equals("Departamento") ? new UbigeoRequest("", "", "") : new UbigeoRequest("", "", "");
    }

    /**
     * Returns the deepest chosen id, or null when none is chosen: with departamentoId "15",
     * provinciaId "1501" and distritoId "", the result is "1501".
     */
    public final String getSelectedId() {
        if (this.distritoId.length() > 0) return this.distritoId;
        if (this.provinciaId.length() > 0) return this.provinciaId;
        if (this.departamentoId.length() > 0) return this.departamentoId;
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views cached from the destroyed hierarchy must not be returned once onCreateView builds
        // a new one, so the cache is emptied along with it.
        this.viewCache.clear();
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Moves the camera to a fixed starting coordinate with animation and no completion
        // callback; newLatLng leaves the zoom unchanged.
        LatLng latLng = new LatLng(-9.4083861, -75.0237011);
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), null);
        GoogleMap map = this.googleMap;
        if (map != null) {
            // Marker clicks go to a MapEventHandler built from this fragment and the value 2.
            MapEventHandler handler = new MapEventHandler(this, 2);
            map.setOnMarkerClickListener(handler);
        }
    }

    @Override
    public final void onSelected(CommonData commonData, String titleDialog) {
        Intrinsics.checkNotNullParameter(titleDialog, "titleDialog");
        // The hash code picks a branch and equals confirms it, so a title other than "Provincia",
        // "Distrito" or "Departamento" changes nothing. Each handled level ends the same way:
        // clear the map, then reload sedes for getSelectedId.
        int iHashCode = titleDialog.hashCode();
        if (iHashCode != -1110933468) {
            if (iHashCode != 353606072) {
                if (iHashCode == 1456692109 && titleDialog.equals("Provincia")) {
                    ((TextView) findCachedView(R.id.tvProvincia)).setText(commonData.getDescription());
                    ((TextView) findCachedView(R.id.tvDistrito)).setText("Distrito");
                    // Both ids change before buildUbigeoRequest and getSelectedId run below, so
                    // those read the new provincia and an empty distrito.
                    this.provinciaId = commonData.getId();
                    this.distritoId = "";
                    MapViewModel mapViewModel = this.mapViewModel;
                    if (mapViewModel == null) {
                        // mapViewModel is assigned only in onViewCreated, so a selection before onViewCreated has run
                        // throws here.
                        Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                        throw null;
                    }
                    // The Distrito options are cleared before the distritos for the new provincia
                    // are requested.
                    mapViewModel.clearOptions("Distrito");
                    MapViewModel mapViewModel2 = this.mapViewModel;
                    if (mapViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                        throw null;
                    }
                    FragmentActivity activity = requireActivity();
                    // With departamentoId "15" and the new provinciaId "1501" this request is
                    // ("15", "1501", "").
                    UbigeoRequest ubigeoRequest = buildUbigeoRequest("Distrito");
                    SedeUseCase useCase = mapViewModel2.useCase;
                    // useCase must be non-null here; requireNonNull throws NullPointerException
                    // otherwise.
                    Objects.requireNonNull(useCase);
                    ((SedeUbigeoContract) useCase.repository).loadDistritos(activity, ubigeoRequest);
                    GoogleMap map = this.googleMap;
                    if (map != null) {
                        map.clear();
                    }
                    MapViewModel mapViewModel3 = this.mapViewModel;
                    if (mapViewModel3 != null) {
                        // distritoId was just emptied, so getSelectedId returns the new
                        // provinciaId; every SedeOnpRequest built in this class passes 0 as its
                        // second argument.
                        mapViewModel3.loadSedes(requireActivity(), new SedeOnpRequest(getSelectedId(), 0));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                        throw null;
                    }
                }
                // A hash match whose equals check failed, or a hash that matched no branch, ends
                // without changes.
                return;
            }
            if (titleDialog.equals("Distrito")) {
                ((TextView) findCachedView(R.id.tvDistrito)).setText(commonData.getDescription());
                // Distrito is the lowest level, so nothing below it is reset and no further
                // options are requested.
                this.distritoId = commonData.getId();
                GoogleMap map2 = this.googleMap;
                if (map2 != null) {
                    map2.clear();
                }
                MapViewModel mapViewModel4 = this.mapViewModel;
                if (mapViewModel4 != null) {
                    // getSelectedId now returns this distritoId unless the chosen item's id is
                    // empty.
                    mapViewModel4.loadSedes(requireActivity(), new SedeOnpRequest(getSelectedId(), 0));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                    throw null;
                }
            }
            return;
        }
        // A new departamento resets both lower levels: their labels return to placeholder text,
        // their ids to "", and both option lists are cleared, Provincia before Distrito, before
        // the provincias are requested.
        if (titleDialog.equals("Departamento")) {
            ((TextView) findCachedView(R.id.tvDepartamento)).setText(commonData.getDescription());
            ((TextView) findCachedView(R.id.tvProvincia)).setText("Provincia");
            ((TextView) findCachedView(R.id.tvDistrito)).setText("Distrito");
            this.departamentoId = commonData.getId();
            this.provinciaId = "";
            this.distritoId = "";
            MapViewModel mapViewModel5 = this.mapViewModel;
            if (mapViewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                throw null;
            }
            mapViewModel5.clearOptions("Provincia");
            MapViewModel mapViewModel6 = this.mapViewModel;
            if (mapViewModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                throw null;
            }
            mapViewModel6.clearOptions("Distrito");
            MapViewModel mapViewModel7 = this.mapViewModel;
            if (mapViewModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                throw null;
            }
            FragmentActivity activity2 = requireActivity();
            // Only departamentoId is filled in, for example ("15", "", "").
            UbigeoRequest ubigeoRequest2 = buildUbigeoRequest("Provincia");
            SedeUseCase useCase2 = mapViewModel7.useCase;
            Objects.requireNonNull(useCase2);
            ((SedeUbigeoContract) useCase2.repository).loadProvincias(activity2, ubigeoRequest2);
            GoogleMap map3 = this.googleMap;
            if (map3 != null) {
                map3.clear();
            }
            MapViewModel mapViewModel8 = this.mapViewModel;
            if (mapViewModel8 != null) {
                // Provincia and distrito are empty now, so sedes are loaded for the departamento
                // alone.
                mapViewModel8.loadSedes(requireActivity(), new SedeOnpRequest(getSelectedId(), 0));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                throw null;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_map, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The event is logged each time the view is created, not once per fragment instance.
        if (this.trackScreen) {
            ServiceUtils.helpers.logAnalyticsEvent("mapa", "Pantalla Ubicanos", "pantalla_ubicanos");
        }
        Fragment mapFragment = getChildFragmentManager().findFragmentById(R.id.fragmentMap);
        SupportMapFragment supportMapFragment = mapFragment instanceof SupportMapFragment ? (SupportMapFragment) mapFragment : null;
        if (supportMapFragment != null) {
            // If the map already exists, the callback runs now; otherwise it is queued until the
            // map's view is created.
            supportMapFragment.getMapAsync(this);
        }
        // clBottomSheet must sit in a CoordinatorLayout with a BottomSheetBehavior, or onViewCreated throws.
        // The behavior is only checked, not kept.
        ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) findCachedView(R.id.clBottomSheet)).getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        BottomSheetBehavior bottomSheetBehavior = behavior instanceof BottomSheetBehavior ? (BottomSheetBehavior) behavior : null;
        if (bottomSheetBehavior == null) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        // ViewModelProvider(this) scopes the MapViewModel to this fragment, so a recreated view
        // gets the same instance and the same repository LiveData.
        this.mapViewModel = new ViewModelProvider(this).get(MapViewModel.class);
        SessionState sessionState = SessionState.INSTANCE;
        // When SessionState.sessionId equals the empty string only the departamentos are
        // requested; otherwise loadUbigeo runs with the all-empty request that
        // buildUbigeoRequest("Departamento") returns.
        if (Objects.equals(SessionState.sessionId, "")) {
            MapViewModel mapViewModel = this.mapViewModel;
            if (mapViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                throw null;
            }
            FragmentActivity activity = requireActivity();
            SedeUseCase useCase = mapViewModel.useCase;
            Objects.requireNonNull(useCase);
            ((SedeUbigeoContract) useCase.repository).loadDepartamentos(activity);
        } else {
            MapViewModel mapViewModel2 = this.mapViewModel;
            if (mapViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                throw null;
            }
            FragmentActivity activity2 = requireActivity();
            UbigeoRequest ubigeoRequest = buildUbigeoRequest("Departamento");
            SedeUseCase useCase2 = mapViewModel2.useCase;
            Objects.requireNonNull(useCase2);
            ((SedeUbigeoContract) useCase2.repository).loadUbigeo(activity2, ubigeoRequest);
        }
        // A new adapter replaces any earlier one each time the view is created.
        this.sedeAdapter = new SedeOnpAdapter();
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvSedeOnp);
        this.getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(this.sedeAdapter);
        MapViewModel mapViewModel3 = this.mapViewModel;
        if (mapViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
            throw null;
        }
        // Every observer is bound to getViewLifecycleOwner, so it stops when the view is destroyed
        // and a recreated view does not pile up duplicates. PaymentObserver type 1 shows the
        // loading overlay, hides clBottomSheet and blocks touches while loading is true.
        SedeUseCase useCase3 = mapViewModel3.useCase;
        ((SedeUbigeoContract) useCase3.repository).getLoading().observe(this.getViewLifecycleOwner(), new PaymentObserver(this, 1));
        MapViewModel mapViewModel4 = this.mapViewModel;
        if (mapViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
            throw null;
        }
        ((SedeUbigeoContract) mapViewModel4.useCase.repository).getSedes().observe(this.getViewLifecycleOwner(), new ViewUpdater(this, 2));
        MapViewModel mapViewModel5 = this.mapViewModel;
        if (mapViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
            throw null;
        }
        ((SedeUbigeoContract) mapViewModel5.useCase.repository).getDepartamentos().observe(this.getViewLifecycleOwner(), new LoadingObserver(this, 1));
        MapViewModel mapViewModel6 = this.mapViewModel;
        if (mapViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
            throw null;
        }
        ((SedeUbigeoContract) mapViewModel6.useCase.repository).getDistritos().observe(this.getViewLifecycleOwner(), new ViewStateObserver(this, 2));
        MapViewModel mapViewModel7 = this.mapViewModel;
        if (mapViewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
            throw null;
        }
        ((SedeUbigeoContract) mapViewModel7.useCase.repository).getProvincias().observe(this.getViewLifecycleOwner(), new ConsultaObserver(this, 0));
        ((AppCompatImageView) findCachedView(R.id.ivCentroDeAtencion)).setOnClickListener(new ActionClickListener(this, 3));
        ((AppCompatImageView) findCachedView(R.id.ivAutoservicio)).setOnClickListener(new DialogClickListener(this, 2));
        ((AppCompatImageView) findCachedView(R.id.ivMacExpress)).setOnClickListener(new app.handlers.ActionClickListener(this, 2));
        ((AppCompatImageView) findCachedView(R.id.ivPuntoDeAtencion)).setOnClickListener(new ClickDispatcher(this, 3));
        ((ConstraintLayout) findCachedView(R.id.clDepartamento)).setOnClickListener(new FragmentClickListener(this, 3));
        ((ConstraintLayout) findCachedView(R.id.clProvincia)).setOnClickListener(new ScreenClickListener(this, 2));
        ((ConstraintLayout) findCachedView(R.id.clDistrito)).setOnClickListener(new LinkClickListener(this, 1));
        // The bottom sheet starts hidden; the loading observer also hides it whenever a load
        // begins.
        findCachedView(R.id.clBottomSheet).setVisibility(View.GONE);
    }

    // Finds a view in the fragment's root once and caches it by id
    public final View findCachedView(int i) {
        // Only non-null results are cached, so a lookup made before the view exists, or for an id
        // absent from the layout, returns null and is retried on the next call. Callers cast and
        // use the result at once, so they must run while getView() is non-null.
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(i);
        if (view == null) {
            View root = getView();
            view = root != null ? root.findViewById(i) : null;
            if (view != null) {
                cache.put(i, view);
            }
        }
        return view;
    }
}
