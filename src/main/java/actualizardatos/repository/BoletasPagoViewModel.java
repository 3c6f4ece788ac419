package actualizardatos.repository;

import collection.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import lang.KotlinIntrinsics;

import model.CronogramaItem;
import model.RegimenItem;

import pe.gob.selbenix.servicio.io.model.response.BoletasPagoResponse;

import session.SessionState;

import text.FragmentTagUtils;

public final class BoletasPagoViewModel {
    public androidx.lifecycle.q_2<List<RegimenItem>> regimenes = new androidx.lifecycle.q_2<>();
    public androidx.lifecycle.q_2<List<CronogramaItem>> cronogramaItems = new androidx.lifecycle.q_2<>();
    public androidx.lifecycle.q_2<List<BoletasPagoResponse>> boletas = new androidx.lifecycle.q_2<>();
    public androidx.lifecycle.q_2<Boolean> loading = new androidx.lifecycle.q_2<>();
    public androidx.lifecycle.q_2<Boolean> error = new androidx.lifecycle.q_2<>();

    public final void updateRegimenes(List<BoletasPagoResponse> list) {
        ArrayList<RegimenItem> regimenList = new ArrayList<>();
        // A null list yields an empty regime list.
        if (list != null) {
            for (BoletasPagoResponse response : list) {
                // The code is trimmed once for the id and once for the label. For example, " 20 "
                // gives id "20" and label "Régimen 20".
                regimenList.add(new RegimenItem(FragmentTagUtils.trim(response.getNumRegLey()).toString(),
                        KotlinIntrinsics.stringPlus("R\u00e9gimen ", FragmentTagUtils.trim(response.getNumRegLey()).toString())));
            }
        }
        // Drops repeated regimes, keeping the first occurrence order
        this.regimenes.j(CollectionUtils.toList(CollectionUtils.toList(new LinkedHashSet<>(regimenList))));
        SessionState sessionState = SessionState.INSTANCE;
        androidx.lifecycle.q_2<List<RegimenItem>> currentRegimenes = this.regimenes;
        KotlinIntrinsics.checkNotNullParameter(currentRegimenes, "<set-?>");
        // The session receives the same holder object, not a copy of the list.
        SessionState.regimenes = currentRegimenes;
    }

    public final void hideLoading() {
        this.loading.k(Boolean.FALSE);
    }
}
