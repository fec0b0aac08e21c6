/*
 * Maps access-type strings to enum values, ignoring case; null or unrecognised input falls back to
 * UNKNOWN.
 */
package uy.com.tordevel.cds.models

enum class AccessType(val value: String) {
    FREE("libre"),
    REGISTERED("registrado"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): AccessType {
            return entries.firstOrNull { it.value.equals(value, true) } ?: UNKNOWN
        }
    }
}
