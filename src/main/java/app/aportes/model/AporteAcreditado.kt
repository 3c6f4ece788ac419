package app.aportes.model

/** One line of the accredited contributions: what it counts and its value. */
data class AporteAcreditado(val descripcion: String, val valor: String)
