/*
 * Runs one of several screen actions on click, chosen by an integer code and applied to a stored
 * target cast to the type that code expects. Code 0 dismisses a dialog. Code 1 checks the login
 * fields, resets the shared SessionState, encrypts the key and sends the login request. Code 2
 * asks before leaving ActualizarDatosFragment, and code 3 reloads the sedes on the map. Code 4
 * logs an event and opens an external page, and any other code shares the affiliation PDF. Every
 * Throwable raised inside the switch reaches the caller unwrapped through sneakyThrow.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Objects;

import javax.crypto.Cipher;

import viewmodel.LoginViewModel;
import viewmodel.MapViewModel;
import actualizardatos.repository.LoginService;
import app.aportes.ui.CalnoDexFragment;
import app.ui.listeners.SedesMapFragment;
import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.PersonData;
import pe.gob.selbenix.servicio.io.model.request.LoginRequest;
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest;
import pe.gob.selbenix.servicio.io.model.response.PostDatosUsuario;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;
import session.SessionState;
import tasks.DelayedRunnable;

import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs one target with one action code; both are fixed at construction, so every click on the
 * view repeats the same action on the same object.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match the cast in the chosen case (AlertDialog for 0, LoginActivity
     * for 1, CalnoDexFragment for any code above 4); a mismatch throws ClassCastException only
     * when the view is clicked.
     */
    public final Object target;
    public final int action;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The whole switch sits in one try so the cipher and key-factory calls in case 1, which
        // declare checked exceptions, can run inside onClick, which declares none.
        try {
            switch (action) {
                case 0:
                    ((AlertDialog) target).dismiss();
                    break;
                case 1: {
                    LoginActivity activity = (LoginActivity) target;
                    // When updateChecked is set, the update notice replaces the login attempt and
                    // nothing else in this case runs.
                    if (activity.updateChecked) {
                        activity.showUpdateAvailable();
                    } else if (!(ServiceUtils.helpers.getTrimmedText((TextInputEditText) activity.getCachedView(R.id.etNuDocumento)).length() > 0) || !(ServiceUtils.helpers.getTrimmedText((TextInputEditText) activity.getCachedView(R.id.etClaveVirtual)).length() > 0)) {
                        ServiceUtils.helpers.showMessageDialog(activity.getApplicationContext().getResources().getString(R.string.title_inicio_sesion), activity.getApplicationContext().getResources().getString(R.string.title_inicio_sesion_empty), activity.getApplicationContext().getResources().getString(R.string.text_dialog_aceptar), activity, activity);
                    } else {
                        // The SessionState fields set here are reset before each new attempt, so
                        // values from an earlier login do not carry into this one.
                        SessionState.personData = new PersonData();
                        SessionState.sessionToken = "";
                        SessionState.sessionId = "";
                        SessionState.userType = "";
                        SessionState.aportesSummary = "";
                        SessionState.contenido = "";
                        SessionState.tipoRepresentante = "";
                        SessionState.pdfFile = null;
                        SessionState.virtualKey = "";
                        new PostDatosUsuario();
                        SessionState.loggedIn = false;
                        SessionState.indNoAfilSpp = false;
                        SessionState.indNoAfilSnp = false;
                        SessionState.boletas = new MutableLiveData<>();

                        SessionState.resoluciones = new ArrayList<>();
                        SessionState.detallePago = new ArrayList<>();
                        // The trimmed key is kept in plain form in SessionState, while the request
                        // below carries only its encrypted form.
                        SessionState.virtualKey = ServiceUtils.helpers.getTrimmedText((TextInputEditText) activity.getCachedView(R.id.etClaveVirtual));
                        ((TextInputEditText) activity.getCachedView(R.id.etNuDocumento)).requestFocus();
                        LoginViewModel loginViewModel2 = activity.loginViewModel;
                        // A null view model means it was never assigned; that path throws instead
                        // of sending anything.
                        if (loginViewModel2 != null) {
                            String type = activity.loginRequest.getTipoDocumento();
                            String documento = ServiceUtils.helpers.getTrimmedText((TextInputEditText) activity.getCachedView(R.id.etNuDocumento));
                            String clave = ServiceUtils.helpers.getTrimmedText((TextInputEditText) activity.getCachedView(R.id.etClaveVirtual));
                            // The virtual key is sent encrypted with the server's RSA public key
                            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                            // The constant is Base64 text of an X.509 SubjectPublicKeyInfo
                            // encoding, which is the format X509EncodedKeySpec expects once
                            // NO_WRAP decoding turns it into bytes.
                            String base64stored = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCDsMd37llJw4NLq57498yjhU3ZlsZGYOUqRArapO/SI7ajdQ8n4C/7hK+kXFNR7P1wCE5FmJ1KL4YOxEEG3+RcG37KHx9qvk328ciVMlNQgKKNpX3sKSegyp+vRFLS/xpfgq7lTMxKl0RPc4avnAOcM6vAYCF0lN/+QKAR7IiwOQIDAQAB";
                            byte[] decode = Base64.decode(base64stored, Base64.NO_WRAP);
                            X509EncodedKeySpec spec = new X509EncodedKeySpec(decode);
                            KeyFactory fact = KeyFactory.getInstance("RSA");
                            PublicKey PUBLIC_KEY = fact.generatePublic(spec);
                            cipher.init(Cipher.ENCRYPT_MODE, PUBLIC_KEY);
                            // The key's UTF-8 bytes go through one doFinal, so with PKCS#1 v1.5
                            // padding they must fit in the modulus length minus 11 bytes; the
                            // ciphertext is Base64-encoded without line breaks.
                            String base64encrypted = Base64.encodeToString(cipher.doFinal(clave.getBytes(kotlin.text.Charsets.UTF_8)), Base64.NO_WRAP);
                            // The document type comes from the activity's existing loginRequest,
                            // while the number stays plain and only the key is encrypted; the
                            // fourth field is the constant "MOVIL".
                            LoginRequest loginRequest = new LoginRequest(type, documento, base64encrypted, "MOVIL");
                            kotlin.Lazy<LoginService> serviceHolder = loginViewModel2.serviceHolder;
                            Objects.requireNonNull(serviceHolder);
                            ((LoginService) serviceHolder.getValue()).callLoginAPI(loginRequest, activity, activity);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
                            throw null;
                        }
                    }
                    return;
                }
                case 2: {
                    ActualizarDatosFragment actualizarDatosFragment = (ActualizarDatosFragment) target;
                    ServiceUtils.Helpers helpers = ServiceUtils.helpers;
                    // getContext() can return null, and then the title and message passed to the dialog are
                    // null.
                    Context context = actualizarDatosFragment.getContext();
                    Resources resources;
                    String format = (context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.title_actualizar_datos);
                    Context context2 = actualizarDatosFragment.getContext();
                    Resources resources2;
                    String format2 = (context2 == null || (resources2 = context2.getResources()) == null) ? null : resources2.getString(R.string.text_actualizar_datos_exit);
                    // requireActivity() throws IllegalStateException if the fragment is not
                    // attached, even when the context lookups above fell back to null.
                    helpers.showSessionOutDialog(format, format2, actualizarDatosFragment.getContext(), actualizarDatosFragment.requireActivity(), actualizarDatosFragment, 0);
                    break;
                }
                case 3: {
                    SedesMapFragment sedesMapFragment = (SedesMapFragment) target;
                    // The label is shown at once, and DelayedRunnable with code 2 is queued on the
                    // same view to run about 1000 ms later.
                    sedesMapFragment.findCachedView(R.id.tvCentroDeAtencion).setVisibility(View.VISIBLE);
                    sedesMapFragment.findCachedView(R.id.tvCentroDeAtencion).postDelayed(new DelayedRunnable(sedesMapFragment, 2), 1000);
                    GoogleMap googleMap = sedesMapFragment.googleMap;
                    if (googleMap != null) {
                        // Clearing removes everything drawn on the map before the new sedes load;
                        // a null map only skips this step.
                        googleMap.clear();
                    }
                    MapViewModel mapViewModel = sedesMapFragment.mapViewModel;
                    if (mapViewModel != null) {
                        // The request pairs the currently selected id with the constant 1.
                        mapViewModel.loadSedes(sedesMapFragment.requireActivity(), new SedeOnpRequest(sedesMapFragment.getSelectedId(), 1));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                        throw null;
                    }
                }
                case 4: {
                    Fragment solicitudesTramitesFragment = (SolicitudesTramitesFragment) target;
                    ServiceUtils.Helpers helpers2 = ServiceUtils.helpers;
                    // The event is logged before the page opens; getActivity() here may be null,
                    // and openUrl receives it as it is.
                    helpers2.logAnalyticsEvent("u_quiero_mi_pension", "URL Quiero mi pensi\u00f3n", "url_quiero_mi_pension");
                    helpers2.openUrl(solicitudesTramitesFragment.getActivity(), "https://www.selbenix.gob.pe/paginas/solicitudvirtual.aspx");
                    break;
                }
                default:
                    // Any action code other than 0 to 4 lands here.
                    CalnoDexFragment calnoDex = (CalnoDexFragment) target;
                    ServiceUtils.helpers.logAnalyticsEvent("s_compartir_consulta_de_afiliacion", "Servicio Compartir consulta de afiliaci\u00f3n", "s_compartir_consulta_de_afiliacion");
                    // The share path passes 2, while MenuClickListener's default case passes 1,
                    // matching the share and download event names logged with each.
                    calnoDex.createAndSharePdf(2);
                    break;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only marks this path as
            // ending, and the caller sees the original Throwable, not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from the cipher) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so any Throwable passes through as
        // is.
        throw (T) thrown;
    }
}
