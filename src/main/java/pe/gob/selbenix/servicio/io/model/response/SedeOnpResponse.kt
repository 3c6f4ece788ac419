/*
 * Describes one service center: address, photo, schedules, phone, coordinates kept as strings, its
 * services and its type.
 */
package pe.gob.selbenix.servicio.io.model.response

/**
 * All defaults give Kotlin a no-argument constructor.
 */
data class SedeOnpResponse(
    var direccion: String = "",
    var esRegistro: Int = 0,
    var foto: String = "",
    var frecuencia: String = "",
    var horarioLv: String = "",
    var horarioSd: String = "",
    var idCentroAtencion: Int = 0,
    var latitud: String = "",
    var listadoServicios: List<TipoServicio> = mutableListOf(),
    var longitud: String = "",
    var centroAtencion: String = "",
    var telefono: String = "",
    var tipoCentroAtencion: TipoSede = TipoSede()
)
