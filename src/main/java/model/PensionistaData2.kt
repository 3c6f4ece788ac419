package model

/** The pensioner's situation: one item per pension regime. */
data class PensionistaData2(val items: List<PensionistaItem>)

/** The situation of the pensioner in one regime. */
data class PensionistaItem(val regimen: String = "", val situacion: String = "")
