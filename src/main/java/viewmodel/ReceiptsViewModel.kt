package viewmodel

import actualizardatos.repository.BoletasPagoViewModel
import actualizardatos.repository.DownloadPayslipPdfJob
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.RegimenItem
import pe.gob.selbenix.servicio.io.model.request.BoletaPagoRequest
import pe.gob.selbenix.servicio.io.model.response.BoletasPagoResponse

/** The payslips screen: the user's payslips, their regimes, and the download of one payslip. */
class ReceiptsViewModel : ViewModel() {
    /** Holds the payslips repository. */
    class State {
        @JvmField val boletasViewModel = BoletasPagoViewModel()
    }

    @JvmField val state = State()

    fun getRegimenes(): MutableLiveData<List<RegimenItem>> = state.boletasViewModel.regimenes

    fun getBoletas(): MutableLiveData<List<BoletasPagoResponse>> = state.boletasViewModel.boletas

    /** Asks for the payslip's PDF; position 1 then opens the download dialog and 2 shares it. */
    fun downloadBoleta(request: BoletaPagoRequest, title: String, context: Context, activity: Activity, position: Int) {
        state.boletasViewModel.error.value = false
        state.boletasViewModel.loading.value = true
        CoroutineScope(Dispatchers.IO).launch {
            DownloadPayslipPdfJob(request, state.boletasViewModel, context, activity, position).execute()
        }
    }
}
