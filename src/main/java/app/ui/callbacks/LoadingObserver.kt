/*
 * Serves as both a LiveData observer and an annimon Stream Predicate, choosing its behaviour by
 * kind and casting target to the matching screen type. With kind 1 it stores the department list
 * in SedesMapFragment, resets its label and asks MapViewModel to load sedes. Any other kind
 * toggles the loading overlay of MisAportesAcreditadosFragment. test ignores kind and treats
 * target as CalendarItemClickListener, so each instance works only in the role its target fits.
 */
package app.ui.callbacks

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.annimon.stream.function.Predicate
import app.aportes.ui.MisAportesAcreditadosFragment
import app.ui.listeners.SedesMapFragment
import java.util.Calendar
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest
import pe.gob.selbenix.servicio.io.model.response.CommonData
import viewmodel.MapViewModel

/**
 * A target whose type does not match kind fails with ClassCastException at the first callback.
 */
class LoadingObserver(private val target: Any, private val kind: Int) : Predicate<Any?>, Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            1 -> {
                val v = target as SedesMapFragment; val list = o as ArrayList<CommonData>
                v.departamentoItems = list

                v.requireView().findViewById<TextView>(R.id.tvDepartamento).text = "TODOS"

                val mapViewModel: MapViewModel = v.mapViewModel
                mapViewModel.loadSedes(v.requireActivity(), SedeOnpRequest(v.getSelectedId(), 0))
            }
            else -> {
                val v = target as MisAportesAcreditadosFragment; val loading = o as Boolean?
                if (loading != null) {
                    if (loading) {
                        v.requireView().findViewById<ConstraintLayout>(R.id.clCargandoMisAportesDeclarados).visibility = View.VISIBLE
                        // FLAG_NOT_TOUCHABLE blocks every touch on the window while loading; only
                        // a later false emission clears it again.
                        v.requireActivity().window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                    } else {
                        v.requireView().findViewById<ConstraintLayout>(R.id.clCargandoMisAportesDeclarados).visibility = View.GONE
                        v.requireActivity().window.clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                    }
                }
            }
        }
    }

    override fun test(o: Any?): Boolean {
        val v = target as CalendarItemClickListener; val calendar = o as Calendar
        // Returns true for any day not in disabledDays; matching uses Calendar.equals, which
        // compares the exact instant and calendar settings, so time fields must match too.
        return !v.state.disabledDays.contains(calendar)
    }
}
