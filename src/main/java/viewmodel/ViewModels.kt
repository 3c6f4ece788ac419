package viewmodel

import actualizardatos.repository.AportesAcreditadosContract
import actualizardatos.repository.CommonDataService
import actualizardatos.repository.ContactDataUpdater
import actualizardatos.repository.ContactDataUpdaterImpl
import actualizardatos.repository.CronogramaService
import actualizardatos.repository.CronogramaViewModel
import actualizardatos.repository.LoginRepositoryImpl
import actualizardatos.repository.LoginService
import actualizardatos.repository.MisAportesAcreditadosViewModel
import actualizardatos.repository.PensionistaService
import actualizardatos.repository.PeriodOptions
import actualizardatos.repository.TotemLoginRepositoryImpl
import android.app.Activity
import androidx.lifecycle.ViewModel
import app.data.resoluciones.AutorizacionRepository
import app.data.resoluciones.AutorizarMisDatosRepositoryImpl
import calnodex.AfiliacionRepository
import calnodex.CalnoDexRepositoryImpl
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest
import repository.ResolucionesState
import usecase.SedeUseCase

/** Login and the document types. */
class LoginViewModel : ViewModel() {
    @JvmField val serviceHolder: Lazy<LoginService> = lazy { LoginRepositoryImpl() }
}

/** The years and months of the payment calendar's pickers. */
class FechaViewModel : ViewModel() {
    @JvmField val holder: Lazy<CommonDataService> = lazy { PeriodOptions() }
}

/** The payment types and the payment calendar of a month. */
class PaymentTypeViewModel : ViewModel() {
    @JvmField val holder: Lazy<CronogramaService> = lazy { CronogramaViewModel() }
}

/** The contact data update. */
class ActualizarDatosViewModel : ViewModel() {
    @JvmField val repositoryHolder: Lazy<ContactDataUpdater> = lazy { ContactDataUpdaterImpl() }
}

/** The loan authorizations. */
class AutorizarDatosViewModel : ViewModel() {
    @JvmField val repositoryRef: Lazy<AutorizacionRepository> = lazy { AutorizarMisDatosRepositoryImpl() }
}

/** The accredited contributions and their PDF. */
class DeclaredContributionsViewModel : ViewModel() {
    @JvmField val repository: Lazy<AportesAcreditadosContract> = lazy { MisAportesAcreditadosViewModel() }
}

/** The pensioner situation. */
class ConsultaPensionistaViewModel : ViewModel() {
    @JvmField val serviceHolder: Lazy<PensionistaService> = lazy { TotemLoginRepositoryImpl() }
}

/** The affiliation check. */
class ConsultaAfiliacionViewModel : ViewModel() {
    @JvmField val holder: Lazy<AfiliacionRepository> = lazy { CalnoDexRepositoryImpl() }
}

/** The resolutions. */
class MisResolucionesViewModel : ViewModel() {
    @JvmField val resolucionesState = ResolucionesState()
}

/** The service points map. */
class MapViewModel : ViewModel() {
    @JvmField val useCase = SedeUseCase()

    /** Loads the service points of the request's ubigeo and type. */
    fun loadSedes(activity: Activity, request: SedeOnpRequest) = useCase.repository.loadSedes(activity, request)

    /** Empties the list of the named level: "Departamento", "Provincia" or "Distrito". */
    fun clearOptions(level: String) = useCase.repository.loadSedeByCode(level)
}
