package actualizardatos.repository;

import java.util.List;

import pe.gob.selbenix.servicio.io.model.response.CommonData;

/**
 * Exposes two CommonData list holders plus load and reset operations.
 */
public interface CommonDataService {
    androidx.lifecycle.q_2<List<CommonData>> getItems();

    void loadItems();

    androidx.lifecycle.q_2<List<CommonData>> getOptions();

    void reset();
}
