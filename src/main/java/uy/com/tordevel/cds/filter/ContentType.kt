/*
 * Content types with their text values; getContentTypeByValue matches the value case-sensitively,
 * so "CANAL" gives CHANNEL, and unmatched text, including "CHANNEL", falls back to NONE.
 */
package uy.com.tordevel.cds.filter

enum class ContentType(val value: String) {
    EVENT("EVENTO"),
    CHANNEL("CANAL"),
    VIDEO("VIDEO"),
    SERIE("SERIE"),
    PROGRAM("PROGRAM"),
    GROUP("GRUPO"),
    CAMERA("CAMARA"),
    RADIO("RADIO"),
    NONE("NONE");

    companion object {
        fun getContentTypeByValue(value: String): ContentType {
            return ContentType.values()
                .find { it.value == value } ?: ContentType.NONE
        }
    }
}
