package model

/** A pension regime of the user's payslips: its law number and the text shown for it. */
data class RegimenItem(@JvmField val code: String, @JvmField val description: String) {
    /** Whether the regime is the chosen one in a list. */
    @JvmField
    var selected = false

    val label: String get() = description
}
