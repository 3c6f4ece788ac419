/*
 * Contract for a source of CommonData lists, exposed as LiveData through getItems and getOptions
 * and driven by load and reset.
 */
package actualizardatos.repository;

import java.util.List;

import pe.gob.selbenix.servicio.io.model.response.CommonData;

public interface CommonDataService {
    androidx.lifecycle.MutableLiveData<List<CommonData>> getItems();

    void load();

    androidx.lifecycle.MutableLiveData<List<CommonData>> getOptions();

    void reset();
}
