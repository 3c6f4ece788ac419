/*
 * Shows the signed-in person's pension-system status in a list and lets them download or share it
 * as a PDF. onViewCreated sets up the RecyclerView and then takes one of two paths, depending on
 * whether the session holds a representative type. With none, it RSA-encrypts the session's
 * virtual key and sends a login request together with the status query; otherwise it sends the
 * status query directly. It then observes the service's pensionista LiveData and wires the
 * download, share and back controls to listener objects that receive this fragment.
 * downloadOrShare starts a PDF fetch when the session has no file yet, and otherwise passes the
 * stored file to a dialog helper.
 */
package pe.gob.selbenix.servicio.view.ui.fragments;

import android.content.Context;
import app.handlers.ClickDispatcher;
import androidx.lifecycle.ViewModelProvider;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.ConsultaPensionistaViewModel;

import app.dialogs.FragmentClickListener;
import app.dialogs.ServiceUtils;


import app.ui.callbacks.MultiCallback;

import click.ScreenClickListener;

import java.util.Objects;
import java.io.File;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

import actualizardatos.repository.PensionistaService;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.PersonData;
import pe.gob.selbenix.servicio.io.model.request.totem.ConsultaPensionistaPdfRequest;
import pe.gob.selbenix.servicio.io.model.request.totem.ConsultaPensionistaRequest;
import pe.gob.selbenix.servicio.io.model.request.totem.LoginRequest;

import session.SessionState;

import adapters.PensionistaAdapter;


import kotlin.jvm.internal.Intrinsics;

public final class ConsultaPensionistaFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    /**
     * Created in onViewCreated and attached to the RecyclerView there.
     */
    public PensionistaAdapter adapter;
    public ConsultaPensionistaViewModel viewModel;
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Same lazy id-to-view cache as the other screens: a hit is stored, a miss is searched again
     * on the next call, and the result is null before the view exists.
     */
    public final View findViewCached(int i) {
        View root;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (root = getView()) != null && (view = root.findViewById(i)) != null) {
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_consulta_pensionista, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Every throwable, including checked ones from the crypto APIs, is rethrown unchanged
        // through sneakyThrow, so a failure here still propagates to the caller.
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            this.viewModel = (ConsultaPensionistaViewModel) new ViewModelProvider(this).get(ConsultaPensionistaViewModel.class);
            PensionistaAdapter pensionistaAdapter = new PensionistaAdapter();
            this.adapter = pensionistaAdapter;
            RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rvSituacionRegimenPensionario);
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(pensionistaAdapter);
            // An empty tipoRepresentante selects the login path; any non-empty value skips login
            // and queries directly.
            if (SessionState.tipoRepresentante.length() == 0) {
                ConsultaPensionistaViewModel consultaPensionistaViewModel = this.viewModel;
                if (consultaPensionistaViewModel != null) {
                    Context context = requireContext();
                    FragmentActivity activity = requireActivity();
                    PensionistaService pensionistaService = (PensionistaService) consultaPensionistaViewModel.serviceHolder.getValue();
                    PersonData personData = SessionState.personData;
                    String documentType = personData.getDocumentType();
                    // Maps the session document type to the login type code: "4" becomes "6", "5"
                    // becomes "2", "23" becomes "1", and any other value passes through unchanged,
                    // so "1" stays "1"; documentType must be non-null for the equals calls.
                    String loginDocumentType = documentType.equals("4") ? "6" : !documentType.equals("5") ? documentType.equals("23") ? "1" : personData.getDocumentType() : "2";
                    String documentNumber = personData.getDocumentNumber();
                    String password = SessionState.virtualKey;
                    // The virtual key is encrypted with RSA and PKCS#1 v1.5 padding under the
                    // embedded public key and sent Base64-encoded, so the login request carries
                    // only the ciphertext.
                    Intrinsics.checkNotNullParameter(password, "plainText");
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    // Embedded public key in X.509 encoding, Base64 with no line breaks.
                    byte[] decode = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCDsMd37llJw4NLq57498yjhU3ZlsZGYOUqRArapO/SI7ajdQ8n4C/7hK+kXFNR7P1wCE5FmJ1KL4YOxEEG3+RcG37KHx9qvk328ciVMlNQgKKNpX3sKSegyp+vRFLS/xpfgq7lTMxKl0RPc4avnAOcM6vAYCF0lN/+QKAR7IiwOQIDAQAB", Base64.NO_WRAP);
                    PublicKey generatePublic = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
                    // With PKCS#1 padding the input may be at most the key size in bytes minus 11,
                    // so a longer UTF-8 password makes doFinal throw.
                    cipher.init(Cipher.ENCRYPT_MODE, generatePublic);
                    byte[] bytes = password.getBytes(Charsets.UTF_8);
                    // PKCS#1 v1.5 encryption padding is randomized, so the same password yields a
                    // different ciphertext on each call.
                    byte[] doFinal = cipher.doFinal(bytes);
                    // NO_WRAP keeps the encoded ciphertext on one line with no newline characters.
                    String encodeToString = Base64.encodeToString(doFinal, Base64.NO_WRAP);
                    LoginRequest loginRequest = new LoginRequest(loginDocumentType, documentNumber, encodeToString, 1);
                    // Both requests go to the service in one call; the status query uses the
                    // aportantes document type, not the mapped login type.
                    pensionistaService.loginPensionista(context, activity, loginRequest, new ConsultaPensionistaRequest(personData.getAportantesDocumentType(), personData.getDocumentNumber(), 1));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("consultaPensionistaViewModel");
                    throw null;
                }
            } else {
                ConsultaPensionistaViewModel consultaPensionistaViewModel = this.viewModel;
                if (consultaPensionistaViewModel != null) {
                    Context context = requireContext();
                    FragmentActivity activity = requireActivity();
                    PensionistaService pensionistaService = (PensionistaService) consultaPensionistaViewModel.serviceHolder.getValue();
                    PersonData personData = SessionState.personData;
                    // Representative sessions send only the status query, with the same fields as
                    // the login path.
                    pensionistaService.consultarPensionista(context, activity, new ConsultaPensionistaRequest(personData.getAportantesDocumentType(), personData.getDocumentNumber(), 1));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("consultaPensionistaViewModel");
                    throw null;
                }
            }
            // Runs after either path, so the observer and click listeners are set up whichever
            // request was sent.
            ConsultaPensionistaViewModel consultaPensionistaViewModel = this.viewModel;
            if (consultaPensionistaViewModel != null) {
                ((PensionistaService) consultaPensionistaViewModel.serviceHolder.getValue()).getPensionista().observe(getViewLifecycleOwner(), new MultiCallback(this));
                ((AppCompatButton) findViewCached(R.id.btDescargar)).setOnClickListener(new ClickDispatcher(this, 2));
                ((AppCompatButton) findViewCached(R.id.btCompartir)).setOnClickListener(new FragmentClickListener(this, 2));
                ((AppCompatTextView) findViewCached(R.id.tvVolverSolicitudesTramites)).setOnClickListener(new ScreenClickListener(this, 1));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("consultaPensionistaViewModel");
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When no PDF is stored in the session, the call only starts the fetch through the service and
     * ignores i. Otherwise i is passed unchanged to handleDialogAction along with the stored file
     * and two resource strings. Any Exception is printed and swallowed, so the method returns
     * normally on failure.
     */
    public final void downloadOrShare(int i) {
        try {
            if (SessionState.pdfFile == null) {
                ConsultaPensionistaViewModel consultaPensionistaViewModel = this.viewModel;
                if (consultaPensionistaViewModel != null) {
                    ConsultaPensionistaPdfRequest pdfRequest = buildPdfRequest();
                    Context context = requireContext();
                    FragmentActivity activity = requireActivity();
                    ((PensionistaService) consultaPensionistaViewModel.serviceHolder.getValue()).consultarPdf(pdfRequest, context, activity);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("consultaPensionistaViewModel");
                throw null;
            }
            ServiceUtils.Helpers helpers = ServiceUtils.helpers;
            Context context = requireContext();
            FragmentActivity activity = requireActivity();
            File file = SessionState.pdfFile;
            // The null case returned above, so this check always passes here.
            Objects.requireNonNull(file);
            String title = requireContext().getResources().getString(R.string.title_consulta_pensionista);
            String text = requireContext().getResources().getString(R.string.text_descarga_documento_consulta_pensionista);
            helpers.handleDialogAction(i, context, activity, file, title, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fourth argument drops as many leading characters from the trimmed full name as the
     * trimmed given name has, then trims again. For example, full name " ABC DEF GHI " with name
     * "ABC" gives "ABC DEF GHI", minus 3 characters is " DEF GHI", which trims to "DEF GHI". If
     * the given name is longer than the trimmed full name, substring throws
     * StringIndexOutOfBoundsException. "27" and "763576" are fixed values sent as they are.
     */
    public final ConsultaPensionistaPdfRequest buildPdfRequest() {
        PersonData personData = SessionState.personData;
        return new ConsultaPensionistaPdfRequest(personData.getAportantesDocumentType(), personData.getDocumentNumber(), personData.getFullName(), StringsKt.trim(StringsKt.trim(personData.getFullName()).toString().substring(StringsKt.trim(personData.getName()).toString().length())).toString(), "27", "763576", 1);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter T is unchecked after erasure, so the original throwable
        // is thrown unchanged; the RuntimeException return type lets callers write "throw
        // sneakyThrow(...)" to satisfy flow analysis.
        throw (T) thrown;
    }
}
