/*
 * Declares a Retrofit endpoint that POSTs a form-encoded playback action to /api/reproduccion. It
 * sends the three x-*-id headers and fixed fields, and merges every entry of additionalInfo into
 * the same form.
 */
package uy.com.tordevel.cds.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import uy.com.tordevel.cds.extensions.toYYYYMMDDHHMMSS
import java.util.Date

internal interface TracingService {

    /**
     * When a Kotlin caller omits cat or datetime, the default is used, and the timestamp is
     * computed anew at each call; the reply body is ignored.
     */
    @POST("/api/reproduccion")
    @FormUrlEncoded
    fun postPlaybackAction(
        @Header("x-system-id") system: Int,
        @Header("x-service-id") service: Int,
        @Header("x-frontend-id") frontendId: Int,
        @Field("categoria") cat: String = "reproduccion",
        @Field("api_key") apiKey: String,
        @Field("accion") action: String,
        @Field("report_date_time") datetime: String = Date().toYYYYMMDDHHMMSS(),
        @FieldMap additionalInfo: Map<String, String>
    ): Call<Void?>

}
