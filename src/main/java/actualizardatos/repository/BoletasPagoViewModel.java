/*
 * Turns payslip responses into LiveData that the screen observes. loadBoletas publishes the list,
 * either from the session cache or through FetchPayslipsJob, and derives the regime choices from
 * it. generateCronogramas then filters that published list by one regime code. updateRegimenes
 * hands its own regimenes LiveData to SessionState, so the session and this view model share one
 * instance. The loading flag is raised on a fetch and cleared by hideLoading, which the dialog
 * tasks call.
 */
package actualizardatos.repository;


import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.CronogramaItem;
import model.RegimenItem;

import pe.gob.selbenix.servicio.io.model.request.ListadoBoletasPagoRequest;
import pe.gob.selbenix.servicio.io.model.response.BoletasPagoResponse;

import session.SessionState;


public final class BoletasPagoViewModel {
    public androidx.lifecycle.MutableLiveData<List<RegimenItem>> regimenes = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<List<CronogramaItem>> cronogramaItems = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<List<BoletasPagoResponse>> boletas = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> error = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Builds one RegimenItem per response, using the trimmed law number as the code and "Régimen "
     * plus that code as the label. A null list publishes an empty list. Duplicate removal relies
     * on RegimenItem's equals and hashCode.
     */
    public final void updateRegimenes(List<BoletasPagoResponse> list) {
        ArrayList<RegimenItem> regimenList = new ArrayList<>();
        if (list != null) {
            for (BoletasPagoResponse response : list) {
                regimenList.add(new RegimenItem(StringsKt.trim(response.getNumRegLey()).toString(),
                        "R\u00e9gimen " + StringsKt.trim(response.getNumRegLey()).toString()));
            }
        }
        // Drops repeated regimes, keeping the first occurrence order
        this.regimenes.setValue(CollectionsKt.toList(CollectionsKt.toList(new LinkedHashSet<>(regimenList))));
        SessionState sessionState = SessionState.INSTANCE;
        androidx.lifecycle.MutableLiveData<List<RegimenItem>> currentRegimenes = this.regimenes;
        Intrinsics.checkNotNullParameter(currentRegimenes, "<set-?>");
        // Stores the LiveData object itself, not its current list, so later setValue calls on
        // this.regimenes are also seen through SessionState.regimenes.
        SessionState.regimenes = currentRegimenes;
    }

    /**
     * Publishes the user's payslips: the ones the session already holds when there are some,
     * else the ones the payslip service answers.
     */
    public final void loadBoletas(ListadoBoletasPagoRequest request) {
        // A cached non-empty list skips the service call and never touches loading. A null or
        // empty cache falls through to a fetch.
        List<BoletasPagoResponse> cached = SessionState.boletas.getValue();
        if (cached != null && !cached.isEmpty()) {
            this.boletas.setValue(cached);
            updateRegimenes(cached);
            return;
        }
        // setValue must run on the main thread. hideLoading uses postValue, so it can be called
        // from any thread.
        this.loading.setValue(Boolean.TRUE);
        new FetchPayslipsJob(request, this).launch();
    }

    /** Lists the payslips of one regime, newest emission first, titled by their emission. */
    public final void generateCronogramas(String code) {
        ArrayList<CronogramaItem> items = new ArrayList<>();
        List<BoletasPagoResponse> list = this.boletas.getValue();
        if (list != null) {
            for (BoletasPagoResponse response : list) {
                // Trims the stored law number the same way updateRegimenes does, so codes taken
                // from a RegimenItem match. A null code matches nothing and publishes an empty
                // list.
                if (StringsKt.trim(response.getNumRegLey()).toString().equals(code)) {
                    items.add(new CronogramaItem(response, response.getDesEmision()));
                }
            }
        }
        // Comparing b to a reverses the natural order of numEmision, so emissions 3 and 5 come out
        // as 5 then 3. Each numEmision must be non-null, or compareTo throws.
        items.sort((a, b) -> b.getResponse().getNumEmision().compareTo(a.getResponse().getNumEmision()));
        this.cronogramaItems.setValue(items);
    }

    /**
     * postValue lets this be called off the main thread; the value is applied later on the main
     * thread.
     */
    public final void hideLoading() {
        this.loading.postValue(Boolean.FALSE);
    }
}
