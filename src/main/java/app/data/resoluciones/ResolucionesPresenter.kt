package app.data.resoluciones

import androidx.lifecycle.MutableLiveData
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDatosDetalle
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleDatosDetalle

/** State of the resolutions screen: the regimes, the chosen regime's resolutions, and loading. */
class ResolucionesPresenter {
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val downloaded = MutableLiveData<Boolean>()
    @JvmField val resoluciones = MutableLiveData<List<ResolucionesDatosDetalle>>()
    @JvmField val datosDetalle = MutableLiveData<List<ResolucionesDetalleDatosDetalle>>()

    fun hideLoading() {
        loading.postValue(false)
    }
}
