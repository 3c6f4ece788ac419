/*
 * Handles two clicks chosen by action: action 0 switches the session to user type "P", refreshes
 * the main activity's tabs and closes an AlertDialog, while any other action opens Google Maps
 * toward a site location. In that case target must be the map fragment and argument a Kotlin
 * ObjectRef holding the site record. The route type depends on whether the map's my-location layer
 * is on and a current fix exists; failures fall back first to plain navigation, then to a message
 * dialog.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.SedeOnpResponse;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;

import app.ui.listeners.SedesMapFragment;
import session.SessionState;

import com.google.android.gms.maps.GoogleMap;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;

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
                SessionState.userType = "P";
                mainActivity.showTabForUserType();
                alertDialog.dismiss();
                return;
            }
            default: {
                SedesMapFragment fragment = (SedesMapFragment) target;
                // The site record is read from the ref's element; latitude and longitude come as
                // strings and go into the URI as they are, without parsing.
                Ref.ObjectRef sede = (Ref.ObjectRef) argument;
                String latitud = ((SedeOnpResponse) sede.element).getLatitud();
                String longitud = ((SedeOnpResponse) sede.element).getLongitud();
                try {
                    GoogleMap map = fragment.googleMap;
                    boolean myLocationEnabled;
                    // A null googleMap throws NullPointerException here, which the outer catch
                    // turns into the plain navigation attempt.
                    myLocationEnabled = map.isMyLocationEnabled();
                    Uri uri;
                    if (!myLocationEnabled) {
                        // With the location layer off, a turn-by-turn navigation URI in driving
                        // mode is used; for latitud -12.05 and longitud -77.03 its query part
                        // reads -12.05,-77.03.
                        uri = Uri.parse("google.navigation:q=" + latitud + "," + longitud + "&mode=d");
                    } else {
                        if (!myLocationEnabled) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // With the layer on, a directions URL is built with the current location
                        // as origin and the site as destination, for example origin -12.10, -77.00
                        // and destination -12.05,-77.03 for driving.
                        StringBuilder builder = new StringBuilder()
                                .append("https://www.google.com/maps/dir/?api=1&origin=");
                        GoogleMap originMap = fragment.googleMap;
                        Location originLocation;
                        Double originLatitude;
                        if (originMap != null && (originLocation = originMap.getMyLocation()) != null) {
                            originLatitude = originLocation.getLatitude();
                        } else {
                            // When no current location is available the origin parts become null
                            // and the text "null" is appended; the check further down replaces
                            // that URL.
                            originLatitude = null;
                        }
                        StringBuilder originBuilder = builder.append(originLatitude).append(", ");
                        GoogleMap longitudeMap = fragment.googleMap;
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
                    GoogleMap checkMap = fragment.googleMap;
                    boolean locationEnabled;
                    locationEnabled = checkMap.isMyLocationEnabled();
                    // Re-reads the layer state so the fallback below applies only in the
                    // directions case.
                    if (locationEnabled) {
                        GoogleMap currentMap = fragment.googleMap;
                        // Without a known current location, fall back to turn-by-turn navigation
                        if ((currentMap != null ? currentMap.getMyLocation() : null) == null) {
                            uri = Uri.parse("google.navigation:q=" + latitud + "," + longitud + "&mode=d");
                        }
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Restricting the intent to the Maps app package means startActivity throws
                    // ActivityNotFoundException when that app is missing, which leads to the
                    // catch.
                    intent.setPackage("com.google.android.apps.maps");
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    try {
                        // The retry uses the navigation URI with the same package restriction; if
                        // it also fails, the stack trace is printed and a localized message dialog
                        // is shown.
                        Uri uri = Uri.parse("google.navigation:q=" + latitud + "," + longitud + "&mode=d");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.google.android.apps.maps");
                        fragment.startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
                        String title = fragment.requireContext().getResources().getString(R.string.title_ubicanos);
                        String message = fragment.requireContext().getResources().getString(R.string.text_no_genera_ruta_google_maps);
                        String button = fragment.requireContext().getResources().getString(R.string.text_dialog_aceptar);
                        helpers.showMessageDialog(title, message, button, fragment.requireContext(), fragment.requireActivity());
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
