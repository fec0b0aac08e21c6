/*
 * Holds type-specific metadata for a content item, read and written by Moshi under Spanish JSON
 * keys. Every field is nullable and defaults to null, so a missing key leaves its field null.
 * Billing id and duration in seconds are each kept twice, as a plain field and as a
 * video_-prefixed field.
 */
package uy.com.tordevel.cds.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ContentTypeData(

        @Json(name = "billing_id")
        var billingId: String? = null,

        @Json(name = "video_billing_id")
        var videoBillingId: String? = null,

        @Json(name = "duracion_segundos")
        var length: Int? = null,

        @Json(name = "video_duracion_segundos")
        var videoLength: Int? = null,

        @Json(name = "year")
        var year: String? = null,

        @Json(name = "preview")
        var preview: String? = null,

        @Json(name = "cantidad_temporadas")
        var seasonQuantity: Int? = null,

        @Json(name = "subtipo")
        var subtype: String? = null,

        @Json(name = "tiene_trailer")
        var hasTrailer: Int? = null,

        @Json(name = "fecha_inicio")
        var eventStartDate: String? = null,

        @Json(name = "fecha_fin")
        var eventEndDate: String? = null,

        @Json(name = "frecuencia")
        var frequency: String? = null
) : Serializable
