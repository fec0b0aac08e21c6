/*
 * Fixed set of identity document kinds, each with a display label and short code; all() lists the
 * four in a fixed order.
 */
package uy.com.tordevel.core.common.model

sealed class DocumentType(val label: String, val code: String) {

    companion object {
        fun all() = listOf(CI, Rut, Passport, Foreign)
    }

    fun defaultCountry(): Country? {
        return when (this) {
            // CI and Rut default to Uruguay via the countries lookup; the result is null if that
            // key is absent.
            CI, Rut -> countries[URUGUAY_CODE]?.let {
                Country(URUGUAY_CODE, it)
            }
            else -> null
        }
    }

    data object CI : DocumentType("Cédula uruguaya", "doc")
    data object Rut : DocumentType("RUT", "rut")
    data object Passport : DocumentType("Pasaporte", "pas")
    data object Foreign : DocumentType("Documento extranjero", "ext")
}
