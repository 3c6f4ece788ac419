package model

/** The pensioner's situation: one item per pension regime. */
data class PensionistaSituacion(val items: List<PensionistaItem>)

/** The situation of the pensioner in one regime. */
data class PensionistaItem(val regimen: String = "", val situacion: String = "")
