package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.SedeOnpResponse;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;

import app.ui.listeners.SedesMapFragment;
import errors.UnexpectedBranchException;
import maps.MapController;
import refs.SedeWrapper;
import remote.RemoteServiceException;
import session.SessionState;

/**
 * Action 0 switches to user mode "P" from MainActivity; any other action opens driving directions
 * to a sede. Target and argument types depend on the action and are cast without checks.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                Dialog alertDialog = (AlertDialog) argument;
                // The mode is set before showTabForUserType so the shown tab follows it.
                SessionState.userMode = "P";
                mainActivity.showTabForUserType();
                alertDialog.dismiss();
                return;
            }
            default: {
                SedesMapFragment fragment = (SedesMapFragment) target;
                SedeWrapper sede = (SedeWrapper) argument;
                String latitud = ((SedeOnpResponse) sede.value).getLatitud();
                String longitud = ((SedeOnpResponse) sede.value).getLongitud();
                try {
                    // A null map throws at the next call and lands in the fallback below.
                    MapController map = fragment.map;
                    boolean myLocationEnabled;
                    try {
                        myLocationEnabled = map.delegate.isMyLocationEnabled();
                    } catch (RemoteException e) {
                        throw new RemoteServiceException(e);
                    }
                    Uri uri;
                    // With the my-location layer off, directions use the navigation URI with only
                    // the destination.
                    if (!myLocationEnabled) {
                        uri = Uri.parse("google.navigation:q=" + latitud + "," + longitud + "&mode=d");
                    } else {
                        if (!myLocationEnabled) {
                            throw new UnexpectedBranchException();
                        }
                        // Example: origin -12.05, -77.04 gives origin=-12.05,
                        // -77.04&destination=lat,lng&travelmode=driving; with no fix, the origin
                        // prints as null.
                        StringBuilder builder = new StringBuilder()
                                .append("https://www.google.com/maps/dir/?api=1&origin=");
                        MapController originMap = fragment.map;
                        Location originLocation;
                        Double originLatitude;
                        if (originMap != null && (originLocation = originMap.getMyLocation()) != null) {
                            originLatitude = originLocation.getLatitude();
                        } else {
                            originLatitude = null;
                        }
                        StringBuilder originBuilder = builder.append(originLatitude).append(", ");
                        MapController longitudeMap = fragment.map;
                        Location longitudeLocation;
                        Double originLongitude;
                        if (longitudeMap != null && (longitudeLocation = longitudeMap.getMyLocation()) != null) {
                            originLongitude = longitudeLocation.getLongitude();
                        } else {
                            originLongitude = null;
                        }
                        uri = Uri.parse(originBuilder.append(originLongitude).append("&destination=").append(latitud)
                                .append(',').append(longitud).append("&travelmode=driving").toString());
                    }
                    MapController checkMap = fragment.map;
                    boolean locationEnabled;
                    try {
                        locationEnabled = checkMap.delegate.isMyLocationEnabled();
                    } catch (RemoteException e) {
                        throw new RemoteServiceException(e);
                    }
                    // This second check swaps in the navigation URI when the layer is on but no
                    // fix exists, replacing a null origin.
                    if (locationEnabled) {
                        MapController currentMap = fragment.map;
                        // Without a known current location, fall back to turn-by-turn navigation
                        if ((currentMap != null ? currentMap.getMyLocation() : null) == null) {
                            uri = Uri.parse("google.navigation:q=" + latitud + "," + longitud + "&mode=d");
                        }
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage("com.google.android.apps.maps");
                    fragment.t0(intent);
                } catch (Exception e) {
                    try {
                        Uri uri = Uri.parse("google.navigation:q=" + latitud + "," + longitud + "&mode=d");
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.setPackage("com.google.android.apps.maps");
                        fragment.t0(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
                        String title = fragment.m0().getResources().getString(R.string.title_ubicanos);
                        String message = fragment.m0().getResources().getString(R.string.text_no_genera_ruta_google_maps);
                        String button = fragment.m0().getResources().getString(R.string.text_dialog_aceptar);
                        helpers.showMessageDialog(title, message, button, fragment.m0(), fragment.l0());
                    }
                }
                return;
            }
        }
    }

    public NavigationClickListener(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }
}
