/*
 * Routes LiveData emissions for several screens through one Observer, picking the screen by kind
 * and casting target and value to match. With kind 1 it handles a LoginResponse in LoginActivity:
 * a valid token whose decoded userType is accepted opens MainActivity, and every other outcome
 * ends in a message dialog. kind 2 stores district items and kind 3 fills or clears the
 * affiliation certificate of CalnoDexFragment. kind 4 drives the percentage loader of
 * MisAportesAcreditadosFragment, and any other kind stores pensioners in AuthorizationFragment and
 * preselects a regime. A mismatch between kind and target type fails with ClassCastException on
 * the first emission.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.aportes.ui.CalnoDexFragment
import app.aportes.ui.MisAportesAcreditadosFragment
import app.dialogs.ServiceUtils
import app.resoluciones.AuthorizationFragment
import app.ui.listeners.SedesMapFragment
import com.google.android.material.textfield.TextInputEditText
import model.RegimenItem
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.PersonData
import pe.gob.selbenix.servicio.io.model.response.CommonData
import pe.gob.selbenix.servicio.io.model.response.LoginResponse
import pe.gob.selbenix.servicio.io.model.response.prestamos.PensionistaData
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity
import session.SessionState

class ViewStateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            1 -> {
                // The three dialog texts are assigned on every path that reaches
                // showMessageDialog; the accepted-user path returns before the dialog.
                val v = target as LoginActivity; val response = o as LoginResponse
                var tituloDialog: String
                var mensajeDialog: String
                var textoBoton: String
                try {
                    val helpers = ServiceUtils.helpers
                    // All three checks must hold: isSuccess, codigo "0000", and a token that is
                    // not blank after trimming; for example, a token of "  " takes the else
                    // branch.
                    if (response.isSuccess && response.codigo == "0000" && response.token.trim().length > 0) {
                        // If decoding throws, the catch shows the generic login error rather than
                        // any server message.
                        val tokenAuthenticationData: PersonData = helpers.decodeToken(response.token)
                        // Only these seven exact strings pass; order inside combined values
                        // matters, so "A,P" and "P,A" are both listed, while a value such as
                        // "A,NA" is refused.
                        when (tokenAuthenticationData.userType) {
                            "A","P","NA","A,P","P,A","NA,P","P,NA" -> {
                                v.logUserProfile(tokenAuthenticationData.userType)

                                // Both credential fields are emptied before leaving, so coming
                                // back to this screen shows an empty form.
                                val documentoField: TextInputEditText = v.findViewById(R.id.etNuDocumento); documentoField.setText("")
                                val claveField: TextInputEditText = v.findViewById(R.id.etClaveVirtual); claveField.setText("")
                                val intent: Intent = Intent(v, MainActivity::class.java)
                                // MainActivity receives the raw token, not the decoded data, under
                                // the "token" extra.
                                intent.putExtra("token", response.token)

                                v.startActivity(intent)
                                // Returning here skips the dialog at the end of the try block.
                                return
                            }

                            else -> {
                                tituloDialog = v.applicationContext.resources.getString(R.string.title_inicio_sesion)
                                mensajeDialog = v.applicationContext.resources.getString(R.string.title_usuario_sin_acceso)
                                textoBoton = v.applicationContext.resources.getString(R.string.text_dialog_aceptar)
                            }
                        }
                    } else {
                        // A non-empty server message is shown as it is; an empty one falls back to
                        // the generic error string.
                        if (response.message.length > 0) {
                            tituloDialog = v.applicationContext.resources.getString(R.string.title_inicio_sesion)
                            mensajeDialog = response.message
                        } else {
                            tituloDialog = v.applicationContext.resources.getString(R.string.title_inicio_sesion)
                            mensajeDialog = v.applicationContext.resources.getString(R.string.title_inicio_sesion_error)
                        }

                        textoBoton = v.applicationContext.resources.getString(R.string.text_dialog_aceptar)
                    }

                    helpers.showMessageDialog(
                        tituloDialog, mensajeDialog, textoBoton,
                        v, v
                    )
                } catch (e: Exception) {
                    val helpers = ServiceUtils.helpers

                    tituloDialog = v.applicationContext.resources.getString(R.string.title_inicio_sesion)
                    mensajeDialog = v.applicationContext.resources.getString(R.string.title_inicio_sesion_error)
                    textoBoton = v.applicationContext.resources.getString(R.string.text_dialog_aceptar)

                    helpers.showMessageDialog(
                        tituloDialog, mensajeDialog, textoBoton,
                        v, v
                    )
                }
            }
            2 -> {
                val v = target as SedesMapFragment; val list = o as ArrayList<CommonData>
                // Only stores the list; nothing on screen is refreshed by this branch.
                v.distritoItems = list
            }
            3 -> {
                val v = target as CalnoDexFragment; val ok = o as Boolean?
                if (ok != null) {
                    if (ok) {
                        // The dialog is shown instead of the certificate text when the SNP flag is
                        // set or the SPP flag is not; for example, only indNoAfilSnp false with
                        // indNoAfilSpp true fills the fields.
                        if (SessionState.indNoAfilSnp || !SessionState.indNoAfilSpp)
                            ServiceUtils.helpers.showMessageDialog(
                                v.requireContext().resources.getString(R.string.title_consulta_afiliacion),
                                v.requireContext().resources.getString(R.string.text_no_snp_affiliate),
                                v.requireContext().resources.getString(R.string.text_dialog_aceptar),
                                v.requireContext(), v.requireActivity()
                            )
                        else {
                            v.requireView().findViewById<AppCompatTextView>(R.id.tvCondicionAfiliacionTexto).text =
                                "Actualmente, te encuentras afiliada o afiliado al Sistema Nacional de Pensiones (SNP).\n" +
                                        "Ten en cuenta que, si te afilias al Sistema Privado de Pensiones, automáticamente dejarás de pertenecer al SNP."
                            v.requireView().findViewById<AppCompatTextView>(R.id.tvFechaEmision).text = v.fechaEmision
                            v.requireView().findViewById<AppCompatTextView>(R.id.tvHoraEmision).text = v.horaEmision
                        }
                        // Download and share become visible after both sub-branches, including
                        // after the dialog, and the false branch does not hide them again.
                        v.requireView().findViewById<AppCompatButton>(R.id.btDescargar).visibility = View.VISIBLE
                        v.requireView().findViewById<AppCompatButton>(R.id.btCompartir).visibility = View.VISIBLE
                    } else {
                        v.requireView().findViewById<AppCompatTextView>(R.id.tvCondicionAfiliacionTexto).text = ""
                        v.requireView().findViewById<AppCompatTextView>(R.id.tvFechaEmision).text = ""
                        v.requireView().findViewById<AppCompatTextView>(R.id.tvHoraEmision).text = ""
                    }
                }
            }
            4 -> {
                val v = target as MisAportesAcreditadosFragment; val p = o as Int?
                if (p != null) {
                    // Zero or a negative value ends the loader: it hides the view, frees touches
                    // and resets the label to 0%.
                    if (p <= 0) {
                        v.requireView().findViewById<View>(R.id.iCargandoPorcentaje).visibility = View.GONE
                        v.requireActivity().window.clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                        v.requireView().findViewById<AppCompatTextView>(R.id.tvPorcentaje).text = "0%"
                    } else {
                        v.requireView().findViewById<View>(R.id.iCargandoPorcentaje).visibility = View.VISIBLE
                        // Touches stay blocked for every positive value until a later value of 0
                        // or less clears the flag.
                        v.requireActivity().window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                        // Advance the progress animation according to the reported stage
                        when (p) {
                            // At stage 60 the animation restarts from 0 to 80 only when progress
                            // is already past 80; 80 runs it from 80 to 99, 100 from 99 to 100;
                            // any other positive value only shows the loader.
                            60 -> if (v.progress > 80) v.startProgress(0, 80)
                            80 -> v.startProgress(p, 99)
                            100 -> v.startProgress(99, p)
                        }
                    }
                }
            }
            else -> {
                val v = target as AuthorizationFragment; val list = o as ArrayList<PensionistaData>
                v.pensionistas = list
                // Preselects the first regime; this throws when SessionState.regimenes holds
                // null or yields no element.
                v.onSelected((SessionState.regimenes.value!! as Iterable<*>).toList()[0] as RegimenItem, "Régimen")
            }
        }
    }
}
