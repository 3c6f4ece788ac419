/*
 * Builds the year and month choices for period pickers and exposes them as LiveData. load fills
 * years from 2021 up to the current year, and reset fills the twelve months. Each of these
 * replaces its field with a new LiveData object, so getOptions and getItems only return data after
 * the matching call has run.
 */
package actualizardatos.repository

import androidx.lifecycle.MutableLiveData
import pe.gob.selbenix.servicio.io.model.response.CommonData
import app.dialogs.CommonDataIdComparator
import java.util.Calendar

class PeriodOptions : CommonDataService {

    var years = MutableLiveData<List<CommonData>>()
    var months = MutableLiveData<List<CommonData>>()

    override fun load() {

        val _years = MutableLiveData<List<CommonData>>()
        val year = Calendar.getInstance()[Calendar.YEAR]
        val commonDataList = mutableListOf<CommonData>()

        // With a current year of 2024, the loop adds four entries, 2021 through 2024, each using
        // the year as both id and description; a current year before 2021 gives an empty list.
        val startYear = 2021
        for (i in startYear..year) {
            commonDataList.add(CommonData(i.toString(), i.toString()))
        }

        val comparator: Comparator<CommonData> = CommonDataIdComparator()

        // Lists of more than one year are sorted with the comparator before being published
        commonDataList.let {
            val array = when (it.size) {
                in 0..1 -> it.toList()
                else -> {
                    val _array = it.toTypedArray()
                    _array.sortWith(comparator)
                    _array.asList()
                }
            }
            _years.postValue(array)
        }

        // Observers attached to the previous LiveData object are not updated by this swap.
        years = _years
    }

    override fun reset() {
        val _months = MutableLiveData<List<CommonData>>()
        _months.postValue(listOf(
            CommonData("0", "Enero"),
            CommonData("1", "Febrero"),
            CommonData("2", "Marzo"),
            CommonData("3", "Abril"),
            CommonData("4", "Mayo"),
            CommonData("5", "Junio"),
            CommonData("6", "Julio"),
            CommonData("7", "Agosto"),
            CommonData("8", "Septiembre"),
            CommonData("9", "Octubre"),
            CommonData("10", "Noviembre"),
            CommonData("11", "Diciembre")
        ))
        months = _months
    }

    override fun getOptions() : MutableLiveData<List<CommonData>>
        = years

    override fun getItems() : MutableLiveData<List<CommonData>>
        = months
}
