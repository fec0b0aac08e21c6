/*
 * Classification labels for content; lookup matches the value, so "PG-18" gives PG18, while "PG18"
 * or unknown text gives NONE.
 */
package uy.com.tordevel.cds.filter

enum class Classification(val value: String) {
    ATP("ATP"),
    PG18("PG-18"),
    R("R"),
    NONE("NONE");

    companion object {
        fun getClassificationByValue(value: String): Classification {
            return values().find { it.value == value } ?: NONE
        }
    }
}
