/*
 * Shows the signed-in person's affiliation query screen. It greets the user by trimmed name and
 * document number, records the issue date and time, and asks the repository held by the view model
 * for the affiliation result. Which request is sent depends on whether the session token is empty.
 * The repository's token and query status feeds are then observed. createAndSharePdf lays out a
 * separate layout off screen, draws it into a bitmap, writes it into a temporary PDF file and
 * passes the file with the caller's action id to a helper. View lookups go through a cache that is
 * emptied when the view is destroyed.
 */
package app.aportes.ui;

import android.content.Context;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.PersonData;
import pe.gob.selbenix.servicio.io.model.request.condicionBasica.CondicionBasicaRequest;
import pe.gob.selbenix.servicio.io.model.request.condicionBasica.ListaCondiciones;
import pe.gob.selbenix.servicio.io.model.request.totem.CalnoDexRequest;

import app.ui.callbacks.ViewStateObserver;
import click.DialogClickListener;
import calnodex.AfiliacionRepository;
import app.dialogs.ActionClickListener;
import app.dialogs.DialogsHolder;
import app.dialogs.MenuClickListener;
import app.dialogs.ServiceUtils;
import app.ui.listeners.ConsultaObserver;
import session.SessionState;
import viewmodel.ConsultaAfiliacionViewModel;

public final class CalnoDexFragment extends Fragment {
    public ConsultaAfiliacionViewModel viewModel;
    /**
     * Raw map from boxed view id to the View found for it. Only findViewCached fills it, and only
     * with successful lookups.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Set once in onViewCreated and reused by createAndSharePdf. If a PDF is built before
     * onViewCreated has run, these stay empty.
     */
    public String fechaEmision = "";
    public String horaEmision = "";

    @Override
    public final void onDestroyView() {
        // Clearing the cache makes later findViewCached calls search getView() again instead of returning
        // views found earlier.
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ServiceUtils.Helpers helper = ServiceUtils.helpers;
        helper.logAnalyticsEvent("consulta_de_afiliacion", "Pantalla Consulta de afiliación", "pantalla_consulta_de_afiliacion");
        TextView tvHolaUsuario = (AppCompatTextView) findViewCached(R.id.tvHolaUsuario);
        StringBuilder builder = new StringBuilder("¡Hola ");
        tvHolaUsuario.setText(builder.append(helper.capitalizeWords(StringsKt.trim(SessionState.personData.getName()).toString())).append('!').toString());
        ((AppCompatTextView) findViewCached(R.id.tvDniNumber)).setText(String.valueOf(StringsKt.trim(SessionState.personData.getDocumentNumber()).toString()));
        // Date and time are captured when the view is created, so a PDF made later shows when the
        // screen opened, not when the file was made. "hh:mm a" is a 12-hour clock with an AM/PM
        // marker.
        this.fechaEmision = "Fecha de emisión: " + helper.formatCurrentDate("dd/MM/yyyy");
        this.horaEmision = "Hora: " + helper.formatCurrentDate("hh:mm a");
        // Scoped to this fragment, so repeated calls return the same view model while the fragment
        // lives. Its holder's value is cast to the repository used below.
        ViewModelProvider viewModelFactory = new ViewModelProvider(this);
        this.viewModel = (ConsultaAfiliacionViewModel) viewModelFactory.get(ConsultaAfiliacionViewModel.class);
        // With an empty token, the totem query is sent with both the condition request and an
        // affiliation request built from the aportantes document type. Otherwise only the
        // condition query is sent.
        if (SessionState.sessionToken.length() == 0)
        {
            Context context = requireContext();
            FragmentActivity activity = requireActivity();
            CondicionBasicaRequest condicionRequest = buildCondicionRequest();
            PersonData personData = SessionState.personData;
            CalnoDexRequest calnoDexRequest = new CalnoDexRequest(personData.getAportantesDocumentType(), personData.getDocumentNumber(), 1);
            AfiliacionRepository repository = (AfiliacionRepository) this.viewModel.holder.getValue();
            repository.consultarAfiliacionTotem(context, activity, condicionRequest, calnoDexRequest);
        }
        else
        {
            Context context = requireContext();
            FragmentActivity activity = requireActivity();
            CondicionBasicaRequest condicionRequest = buildCondicionRequest();
            AfiliacionRepository repository = (AfiliacionRepository) this.viewModel.holder.getValue();
            repository.consultarCondiciones(context, activity, condicionRequest, true);
        }

        ((AfiliacionRepository) this.viewModel.holder.getValue()).getTokenStatus().observe(getViewLifecycleOwner(), new ViewStateObserver(this, 3));
        ((AfiliacionRepository) this.viewModel.holder.getValue()).getConsultaStatus().observe(getViewLifecycleOwner(), new ConsultaObserver(this, 1));
        ((AppCompatButton) findViewCached(R.id.btDescargar)).setOnClickListener(new MenuClickListener(this, 6));
        ((AppCompatButton) findViewCached(R.id.btCompartir)).setOnClickListener(new ActionClickListener(this, 5));
        ((AppCompatTextView) findViewCached(R.id.tvVolverSolicitudesTramites)).setOnClickListener(new DialogClickListener(this, 5));
    }

    /**
     * Looks up a view of the fragment's root by id and caches it.
     */
    public final View findViewCached(final int id)
    {
        // The int id is autoboxed to an Integer key, matching the keys put below.
        View view = (View) viewCache.get(id);
        // Misses are not cached. A null getView() or an unknown id returns null, so a later call searches
        // again.
        if (view == null)
        {
            View root = getView();
            if (root == null)
            {
                return null;
            }

            view = root.findViewById(id);
            if (view == null)
            {
                return null;
            }

            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Renders the affiliation data into a PDF and hands it on for the given action,
     * or shows a dialog explaining why it cannot.
     */
    public final void createAndSharePdf(int id)
    {
        DialogsHolder.Dialogs dialogs = DialogsHolder.instance;
        // Without storage permission nothing is rendered. The warning shows only when getActivity() is
        // non-null, and its title or text stays null when getContext() or its resources are unavailable.
        boolean hasPermission = dialogs.hasStoragePermissions(requireContext());
        String message = null;
        if (hasPermission)
        {
            try
            {
                AfiliacionRepository repository = (AfiliacionRepository) this.viewModel.holder.getValue();
                // A PDF is built only when the token status holds Boolean.TRUE. Null or false
                // shows the "no consulta" dialog instead.
                if (Boolean.TRUE.equals(repository.getTokenStatus().getValue()))
                {
                    // Rendering needs indNoAfilSnp false and indNoAfilSpp true. Every other
                    // combination shows the no-SNP dialog.
                    if (!SessionState.indNoAfilSnp && SessionState.indNoAfilSpp)
                    {
                        this.findViewCached(R.id.clCargandoCalnoDex).setVisibility(View.VISIBLE);
                        // Touches are blocked while the loading overlay shows. The success path and
                        // the catch block both clear it, or the window would stay untouchable.
                        this.requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        // Inflated with a null parent, so it is never attached to the screen. It
                        // must be measured and laid out by hand before it can draw.
                        View pdfView = LayoutInflater.from(this.requireContext()).inflate(R.layout.pdf_consulta_afiliacion, null);
                        TextView tvNombres = (AppCompatTextView) pdfView.findViewById(R.id.tvNombres);
                        ServiceUtils.Helpers helper = ServiceUtils.helpers;
                        tvNombres.setText(helper.capitalizeWords(StringsKt.trim(SessionState.personData.getName()).toString()));
                        TextView tvApellidos = (AppCompatTextView) pdfView.findViewById(R.id.tvApellidos);
                        PersonData personData = SessionState.personData;
                        // The surname is whatever follows the name inside the trimmed full name.
                        // Example: full "AAA BBB CCC" and name "AAA" (length 3) give substring(3)
                        // " BBB CCC", trimmed to "BBB CCC". If the full name is shorter than the
                        // name, substring throws and the catch below handles it.
                        tvApellidos.setText(helper.capitalizeWords(StringsKt.trim(StringsKt.trim(personData.getFullName()).toString().substring(StringsKt.trim(personData.getName()).toString().length())).toString()));
                        ((AppCompatTextView) pdfView.findViewById(R.id.tvNumeroDocumento)).setText(StringsKt.trim(SessionState.personData.getDocumentNumber()).toString());
                        ((AppCompatTextView) pdfView.findViewById(R.id.tvFecha)).setText(this.fechaEmision);
                        ((AppCompatTextView) pdfView.findViewById(R.id.tvHora)).setText(this.horaEmision);
                        // On API 30 and later, the real metrics of the context's display are used.
                        // If that display is null, the metrics stay zero, the measured size
                        // becomes zero and createBitmap then throws into the catch. Older versions
                        // read the activity's default display.
                        DisplayMetrics metrics = new DisplayMetrics();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        {
                            Display display = this.requireContext().getDisplay();
                            if (display != null) {
                                display.getRealMetrics(metrics);
                            }
                        }
                        else
                        {
                            this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        }
                        // Measured to exactly the screen's pixel size, so the bitmap below has the
                        // screen's dimensions.
                        pdfView.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
                        int widthPixels = metrics.widthPixels;
                        int heightPixels = metrics.heightPixels;
                        // Children are positioned within fixed 595 by 842 bounds, which differ
                        // from the screen-sized measurement above. Drawing follows this layout.
                        pdfView.layout(0, 0, 595, 842);
                        Bitmap bitmap = Bitmap.createBitmap(pdfView.getMeasuredWidth(), pdfView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        pdfView.draw(canvas);
                        Bitmap.createScaledBitmap(bitmap, widthPixels, heightPixels, true);
                        PdfDocument pdfDocument = new PdfDocument();
                        // The page size equals the screen's pixel width and height, with page
                        // number 1. The bitmap is drawn unscaled at the origin, so it covers the
                        // page from its top-left corner.
                        PdfDocument.PageInfo pageInfo = (new PdfDocument.PageInfo.Builder(widthPixels, heightPixels, 1)).create();
                        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
                        page.getCanvas().drawBitmap(bitmap, 0.0F, 0.0F, null);
                        pdfDocument.finishPage(page);
                        // The app's own external Downloads folder. If this is null, createTempFile
                        // falls back to the default temporary directory.
                        File downloads = this.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        File file = File.createTempFile("Consulta_de_afiliación_" + SessionState.personData.getDocumentNumber() + "_", ".pdf", downloads);
                        // try-with-resources closes the stream even when writeTo throws.
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            pdfDocument.writeTo(out);
                        }
                        pdfDocument.close();
                        Context context = this.requireContext();
                        FragmentActivity activity = this.requireActivity();
                        String title = this.requireContext().getResources().getString(R.string.title_consulta_afiliacion);
                        String text = this.requireContext().getResources().getString(R.string.text_descarga_documento_afiliacion);
                        // The action id is passed through unchanged, and the helper decides what
                        // to do with the file.
                        helper.handleDialogAction(id, context, activity, file, title, text);
                        this.findViewCached(R.id.clCargandoCalnoDex).setVisibility(View.GONE);
                        this.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    else
                    {
                        ServiceUtils.Helpers helper = ServiceUtils.helpers;
                        String title = this.requireContext().getResources().getString(R.string.title_consulta_afiliacion);
                        String text = this.requireContext().getResources().getString(R.string.text_no_snp_affiliate);
                        String accept = this.requireContext().getResources().getString(R.string.text_dialog_aceptar);
                        helper.showMessageDialog(title, text, accept, this.requireContext(), this.requireActivity());
                    }
                }
                else
                {
                    ServiceUtils.Helpers helper = ServiceUtils.helpers;
                    String title = this.requireContext().getResources().getString(R.string.title_consulta_afiliacion);
                    String text = this.requireContext().getResources().getString(R.string.text_no_consulta_afiliacion);
                    String accept = this.requireContext().getResources().getString(R.string.text_dialog_aceptar);
                    helper.showMessageDialog(title, text, accept, this.requireContext(), this.requireActivity());
                }
            }
            catch (Exception e)
            {
                // Any failure in rendering, writing or building the dialog is only logged. The
                // user sees no message, just the overlay disappearing.
                e.printStackTrace();
                this.findViewCached(R.id.clCargandoCalnoDex).setVisibility(View.GONE);
                this.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
        else
        {
            FragmentActivity activity = this.getActivity();
            if (activity != null)
            {
                String title;
                Resources resources;
                Context context = this.getContext();
                if ((context != null) && (resources = context.getResources()) != null)
                {
                    title = resources.getString(R.string.title_permission);
                }
                else
                {
                    title = null;
                }

                Context messageContext = this.getContext();
                if (messageContext != null)
                {
                    Resources messageResources = messageContext.getResources();
                    if (messageResources != null)
                    {
                        message = messageResources.getString(R.string.text_permission_denied_write_external_storage);
                    }
                }

                dialogs.showWarningDialog(title, message, getContext(), activity);
            }
        }
    }

    /**
     * Reads SessionState.personData when called, so both branches of onViewCreated send the values
     * current at that moment.
     */
    public final CondicionBasicaRequest buildCondicionRequest() {
        PersonData personData = SessionState.personData;
        // Uses getDocumentType, while the affiliation request in onViewCreated uses
        // getAportantesDocumentType. Always asks for the same two conditions in this order.
        CondicionBasicaRequest condicionBasicaRequest = new CondicionBasicaRequest(personData.getDocumentType(), personData.getDocumentNumber(), ArraysKt.asList(new ListaCondiciones[]{new ListaCondiciones("NO_AFIL_SPP"), new ListaCondiciones("NO_AFIL_SNP")}));
        return condicionBasicaRequest;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_consulta_afiliacion, container, false);
    }
}
