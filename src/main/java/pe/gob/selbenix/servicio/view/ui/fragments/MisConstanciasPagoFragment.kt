/*
 * Shows a pensioner's payment receipts ("boletas"). It also shows the latest net pension amount
 * for one regimen, and lets the user download or share receipts. onViewCreated asks the view model
 * for the boletas, then observes four LiveData streams that fill two lists, the amount button and
 * a loading indicator. selectedRegimen is the shared state: it is set from the first boleta or
 * from the picker, and both updateMontoPension and downloadLatestConstancia read it to pick the
 * boleta with the highest numEmision. Three panels (summary, regimen list, receipt list) are
 * switched only through setTabVisibility, and every download first checks storage permission.
 */
package pe.gob.selbenix.servicio.view.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ConstanciaPagoAdapter
import adapters.ConstanciaItemListener
import adapters.RegimenItemAdapter
import adapters.RegimenItemListener
import app.picker.RegimenPickerDialog
import model.CronogramaItem
import model.RegimenItem
import java.util.Comparator
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.request.BoletaPagoRequest
import pe.gob.selbenix.servicio.io.model.request.ListadoBoletasPagoRequest
import pe.gob.selbenix.servicio.io.model.response.BoletasPagoResponse
import session.SessionState
import app.dialogs.DialogsHolder
import app.dialogs.ServiceUtils
import viewmodel.ReceiptsViewModel

class MisConstanciasPagoFragment : Fragment(), RegimenItemListener, ConstanciaItemListener, RegimenPickerDialog.RegimenSelectionListener {

    /**
     * Trimmed regimen code that the amount button and the download/share buttons act on. It is
     * overwritten by the first boleta each time the boleta list emits, and by onSelected when the
     * user picks from the picker.
     */
    var selectedRegimen = ""
    /**
     * The three lateinit fields are assigned in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var regimenAdapter: RegimenItemAdapter
    lateinit var constanciaAdapter: ConstanciaPagoAdapter
    lateinit var misConstanciasPagoViewModel: ReceiptsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_mis_constancias_pago, container, false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so returning to this fragment from the back stack logs the
        // screen again.
        ServiceUtils.helpers.logAnalyticsEvent("mis_constancias_de_pago", "Pantalla Mis constancias de pago","pantalla_mis_constancias_de_pago")
        val tvUsuario: TextView = requireView().findViewById(R.id.tvUsuario)
        tvUsuario.text = ServiceUtils.helpers.capitalizeWords(SessionState.personData.name.trim())
        // Scoped to this fragment, so the same ReceiptsViewModel and its loaded data survive
        // configuration changes.
        misConstanciasPagoViewModel = ViewModelProvider(this).get(ReceiptsViewModel::class.java)

        // The receipt listing is keyed by the session's document type and document number.
        val request = ListadoBoletasPagoRequest(SessionState.personData.snpDocumentType, SessionState.personData.documentNumber, "API_KEY_PLACEHOLDER")
        // Uses the cached boletas when there are any, otherwise fetches them
        misConstanciasPagoViewModel.state.boletasViewModel.loadBoletas(request)
        // Both adapters are created before the observers below that call setItems on them are
        // registered.
        regimenAdapter = RegimenItemAdapter(this)
        val rvRegimenConstancia: RecyclerView =
            requireView().findViewById(R.id.rvRegimenConstancia)
        rvRegimenConstancia.layoutManager = LinearLayoutManager(activity)
        rvRegimenConstancia.adapter = regimenAdapter

        constanciaAdapter = ConstanciaPagoAdapter(this)
        val rvConstanciaPago: RecyclerView = requireView().findViewById(R.id.rvConstanciaPago)
        rvConstanciaPago.layoutManager = LinearLayoutManager(activity)
        rvConstanciaPago.adapter = constanciaAdapter

        misConstanciasPagoViewModel.getRegimenes().observe(viewLifecycleOwner) { regimenes ->
            regimenAdapter.setItems(regimenes)
        }
        // Only the first boleta of the list is used, to choose the default regimen and fill the
        // amount button. An empty or null list leaves the previous selection untouched.
        misConstanciasPagoViewModel.getBoletas().observe(viewLifecycleOwner) { boletas ->
            boletas?.firstOrNull()?.let {
                selectedRegimen = it.numRegLey.trim()
                updateMontoPension(selectedRegimen)
            }
        }
        // These items are produced by generateCronogramas, which loadConstanciasByRegimen calls
        // for the tapped regimen.
        misConstanciasPagoViewModel.state.boletasViewModel.cronogramaItems.observe(viewLifecycleOwner) { cronogramas ->
            constanciaAdapter.setItems(cronogramas)
        }
        misConstanciasPagoViewModel.state.boletasViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            ServiceUtils.helpers.showLoading(activity, isLoading)
        }

        // Initial state: summary panel visible, both list panels hidden.
        setTabVisibility(View.VISIBLE, View.GONE, View.GONE)

        val clResumenTab: ConstraintLayout = requireView().findViewById(R.id.clResumenTab)
        clResumenTab.setOnClickListener {
            setTabVisibility(View.VISIBLE, View.GONE, View.GONE)
        }

        val clMisConstanciasPagoTab: ConstraintLayout =
            requireView().findViewById(R.id.clMisConstanciasPagoTab)
        clMisConstanciasPagoTab.setOnClickListener {
            setTabVisibility(View.GONE, View.VISIBLE, View.GONE)
        }

        val clTipoRegimen: ConstraintLayout = requireView().findViewById(R.id.clTipoRegimen)
        clTipoRegimen.setOnClickListener {
            // Passes the current regimen list, or an empty list if none has loaded yet. The
            // fragment registers itself as listener so that the pick comes back through
            // onSelected.
            RegimenPickerDialog(misConstanciasPagoViewModel.getRegimenes().value.orEmpty()).apply { listener = this@MisConstanciasPagoFragment }
                .show(childFragmentManager, RegimenPickerDialog::class.java.simpleName)
        }

        val btDescargar: AppCompatButton = requireView().findViewById(R.id.btDescargar)
        btDescargar.setOnClickListener {
            // The download button passes position 1 and the share button 2. Both act on the latest
            // boleta of selectedRegimen.
            downloadLatestConstancia(1)
        }

        val btCompartir: AppCompatButton = requireView().findViewById(R.id.btCompartir)
        btCompartir.setOnClickListener {
            downloadLatestConstancia(2)
        }

        val btVolver: AppCompatButton = requireView().findViewById(R.id.btVolver)
        btVolver.setOnClickListener {
            requireActivity().onBackPressed()
        }

        val btVolverARegimenConstanciaPago: AppCompatButton =
            requireView().findViewById(R.id.btVolverARegimenConstanciaPago)
        // Goes back from the receipt list panel to the regimen list panel.
        btVolverARegimenConstanciaPago.setOnClickListener {
            setTabVisibility(View.GONE, View.VISIBLE, View.GONE)
        }

        val btVerCronogramaPagos: AppCompatButton = requireView().findViewById(R.id.btVerCronogramaPagos)
        btVerCronogramaPagos.setOnClickListener {
            ServiceUtils.helpers.openCronogramaPagos(requireActivity())
        }

        val clVideoTutorial: ConstraintLayout = requireView().findViewById(R.id.clVideoTutorial)
        clVideoTutorial.setOnClickListener {
            ServiceUtils.helpers.openVideoTutorial(requireActivity())
        }

    }

    /**
     * regimenItem.code is stored as-is but later compared with trimmed numRegLey values, so it
     * only matches when the code has no surrounding spaces.
     */
    override fun onSelected(regimenItem: RegimenItem, titleDialog: String) {
        val tvTipoRegimen: AppCompatTextView = requireView().findViewById(R.id.tvTipoRegimen)
        tvTipoRegimen.text = regimenItem.label
        selectedRegimen = regimenItem.code
        updateMontoPension(regimenItem.code)
    }

    /**
     * Does nothing until the regimen list has loaded. Otherwise it builds the receipt items for
     * the tapped regimen and switches to the receipt list panel.
     */
    override fun loadConstanciasByRegimen(regimenItem: RegimenItem, position: Int) {
        if (misConstanciasPagoViewModel.getRegimenes().value != null){
            misConstanciasPagoViewModel.state.boletasViewModel.generateCronogramas(regimenItem.code)
            setTabVisibility(View.GONE, View.GONE, View.VISIBLE)
        }
    }

    /**
     * Without storage permission, a warning dialog is shown and nothing is downloaded. The dialog
     * is skipped when the fragment is detached and activity is null. With permission, the item's
     * title and position go to downloadBoleta with the request.
     */
    override fun downloadConstancia(cronograma: CronogramaItem, position: Int) {
        if (!DialogsHolder.instance.hasStoragePermissions(requireContext())) {
            val hostActivity = activity
            if (hostActivity != null) {
                DialogsHolder.instance.showWarningDialog(
                    context?.resources?.getString(R.string.title_permission),
                    context?.resources?.getString(R.string.text_permission_denied_write_external_storage),
                    context,
                    hostActivity
                )
            }
        } else {
            val boletaPagoRequest = toBoletaPagoRequest(cronograma.response)
            misConstanciasPagoViewModel.downloadBoleta(
                boletaPagoRequest,
                cronograma.title,
                requireContext(),
                requireActivity(),
                position
            )
        }
    }

    /**
     * Downloads (position 1) or shares (position 2) the boleta of selectedRegimen with the largest
     * numEmision. If no boleta matches, nothing happens and no message is shown. The title is sent
     * as an empty string.
     */
    fun downloadLatestConstancia(position: Int) {
        if (!DialogsHolder.instance.hasStoragePermissions(requireContext())) {
            val hostActivity = activity
            if (hostActivity != null) {
                DialogsHolder.instance.showWarningDialog(
                    context?.resources?.getString(R.string.title_permission),
                    context?.resources?.getString(R.string.text_permission_denied_write_external_storage),
                    context,
                    hostActivity
                )
            }
        } else {
            val response = ArrayList<BoletasPagoResponse>()
            misConstanciasPagoViewModel.getBoletas().value?.let {
                for (resp in it) {
                    // Only boletas whose trimmed numRegLey equals selectedRegimen are candidates.
                    if (resp.numRegLey.trim() == selectedRegimen) {
                        response.add(resp)
                    }
                }
            }
            // numEmision is compared as an integer after trimming, so " 0202" beats "199" (202 vs
            // 199). A value that does not parse makes toInt throw NumberFormatException. An empty
            // list yields null, and among equal numbers the first one found is kept.
            val max: BoletasPagoResponse? = response.maxWithOrNull(
                Comparator.comparingInt<BoletasPagoResponse> { it.numEmision.trim().toInt() })

            max?.let {
                val boletaPagoRequest = toBoletaPagoRequest(max)
                misConstanciasPagoViewModel.downloadBoleta(
                    boletaPagoRequest,
                    "",
                    requireContext(),
                    requireActivity(),
                    position
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps a boleta onto the download request. indicadorRutaExternaInterna is "E" for every request built here.
     */
    fun toBoletaPagoRequest(response: BoletasPagoResponse): BoletaPagoRequest {
        // Values are copied untrimmed, unlike the trimmed comparisons used to select the boleta.
        return BoletaPagoRequest(
            numRegimen = response.numRegLey,
            codCuenta = response.descripcionCuenta,
            numEmision = response.numEmision,
            numProceso = response.codProc,
            indSubProceso = response.inSubProceso,
            indicadorRutaExternaInterna = "E",
            api_key = "API_KEY_PLACEHOLDER"
        )
    }


    /**
     * Each argument is a View visibility constant for one panel. The tab colours depend only on
     * resumenTab. When the summary is visible, its tab is white; otherwise the "Mis constancias"
     * tab is white, so both list panels highlight that same tab. For example, (GONE, GONE,
     * VISIBLE) from loadConstanciasByRegimen still whitens clMisConstanciasPagoTab.
     */
    fun setTabVisibility(
        resumenTab: Int,
        constanciaTab: Int,
        listadoConstanciaTab: Int
    ) {
        requireView().findViewById<View>(R.id.iResumen).visibility = resumenTab
        requireView().findViewById<View>(R.id.iMisConstanciaPago).visibility = constanciaTab
        requireView().findViewById<View>(R.id.iListaMisConstanciaPago).visibility =
            listadoConstanciaTab
        if (resumenTab == View.VISIBLE) {
            requireView().findViewById<ConstraintLayout>(R.id.clResumenTab)
                .setBackgroundColor(resources.getColor(R.color.white))
            requireView().findViewById<ConstraintLayout>(R.id.clMisConstanciasPagoTab)
                .setBackgroundColor(resources.getColor(R.color.gray_light))
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clMisConstanciasPagoTab)
                .setBackgroundColor(resources.getColor(R.color.white))
            requireView().findViewById<ConstraintLayout>(R.id.clResumenTab)
                .setBackgroundColor(resources.getColor(R.color.gray_light))
        }
    }

    /**
     * Uses the same selection as downloadLatestConstancia: boletas of the given regimen, highest
     * integer numEmision. It then writes the currency symbol and net amount, separated by a space.
     */
    fun updateMontoPension(regimen: String) {
        val response = ArrayList<BoletasPagoResponse>()
        misConstanciasPagoViewModel.getBoletas().value?.let {
            for (resp in it) {
                if (resp.numRegLey.trim() == regimen) {
                    response.add(resp)
                }
            }
        }

        val max: BoletasPagoResponse? = response.maxWithOrNull(
            Comparator.comparingInt<BoletasPagoResponse> { it.numEmision.trim().toInt() })

        val btMontoPension: AppCompatButton = requireView().findViewById(R.id.btMontoPension)
        // When no boleta matches, max is null, and StringBuilder appends the text "null" for each
        // missing part. The button then reads "null null".
        btMontoPension.text = StringBuilder().append(max?.simbMoneda?.trim())
            .append(' ')
            .append(max?.montoPagoNeto?.trim())
            .toString()

    }
}
