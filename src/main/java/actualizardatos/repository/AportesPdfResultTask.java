/*
 * Runnable that handles a PDF response held in a Kotlin Ref.ObjectRef whose element is a Retrofit
 * Response. It builds a summary string from the response's Archivo and stores both the summary and
 * the file content in SessionState's static fields. It then branches on whether a summary had
 * already been stored. If so, it cancels the request and asks the view model to download the PDF
 * content. If not, it clears the pending fragment and hands the summary to the fragment.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.dialogs.ServiceUtils;

import retrofit2.Response;

import kotlin.jvm.internal.Ref;

import pe.gob.selbenix.servicio.io.model.response.bdi.Archivo;
import pe.gob.selbenix.servicio.io.model.response.bdi.MisAportesAcreditadosPdfResponse;

import session.SessionState;

public final class AportesPdfResultTask implements Runnable {

    /**
     * Its element must be a retrofit2.Response whose body is a MisAportesAcreditadosPdfResponse;
     * the body is read again at each use below.
     */
    public final Ref.ObjectRef holder;
    public final MisAportesAcreditadosViewModel presenter;
    public final MisAportesAcreditadosFragment fragment;
    public final Context context;
    public final Activity activity;

    public AportesPdfResultTask(Ref.ObjectRef holder,
            MisAportesAcreditadosViewModel presenter,
            MisAportesAcreditadosFragment fragment,
            Context context,
            Activity activity) {
        this.holder = holder;
        this.presenter = presenter;
        this.fragment = fragment;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        StringBuilder builder = new StringBuilder();
        Archivo archivo = null;

        MisAportesAcreditadosPdfResponse dataAportes = (MisAportesAcreditadosPdfResponse) ((Response) holder.element).body();
        Archivo archivoAportes = (dataAportes == null) ? null : dataAportes.getArchivo();
        builder.append(archivoAportes.getAportesAcreditados());
        builder.append(" Equivalente a ");

        MisAportesAcreditadosPdfResponse dataUda = (MisAportesAcreditadosPdfResponse) ((Response) holder.element).body();
        Archivo archivoUda = (dataUda == null) ? null : dataUda.getArchivo();
        builder.append(archivoUda.getAportesAcreditadosUdA());

        // For example, with accredited "12" and UdA "3.5", the summary is "12 Equivalente a 3.5".
        String summary = builder.toString();

        SessionState state = SessionState.instance;
        // A summary stored earlier means the PDF is downloaded now; otherwise the summary is shown.
        boolean changed = SessionState.aportesSummary.length() > 0;

        // The emptiness check above reads the previous summary, so it has to run before this
        // assignment overwrites it.
        SessionState.aportesSummary = summary;

        MisAportesAcreditadosPdfResponse dataContent = (MisAportesAcreditadosPdfResponse) ((Response) holder.element).body();
        Archivo archivoContent = (dataContent == null) ? null : dataContent.getArchivo();
        String contenido = archivoContent.getContenido();

        SessionState.contenido = contenido;

        if (changed) {
            presenter.cancelRequest(fragment);

            MisAportesAcreditadosPdfResponse dataPdf = (MisAportesAcreditadosPdfResponse) ((Response) holder.element).body();
            archivo = (dataPdf == null) ? null : dataPdf.getArchivo();
            presenter.downloadPdf(archivo.getContenido(), context, activity);
        } else {
            ServiceUtils.Helpers helpers = ServiceUtils.helpers;
            SessionState.pendingFragment = null;
            // This is the summary stored just above, so the fragment receives the text built in
            // this run.
            fragment.loadResult(SessionState.aportesSummary);
        }
    }
}
