/*
 * Shared helpers for Gson parsing with reified generic types, for turning a failed Retrofit
 * response into an ApiError enriched with request data, for date arithmetic and formatting in the
 * default locale, for metadata property lookups and for hex encoding. The functions are
 * independent of each other. The two property readers share one private lookup, and each date
 * formatter builds a new SimpleDateFormat per call.
 */
package uy.com.tordevel.cds.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Response
import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.models.MetadataDetail

const val COMPLETE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
const val SIMPLE_DATE_FORMAT = "yyyy-MM-dd"

/**
 * The anonymous TypeToken subclass keeps the reified T at runtime, so Gson can build generic types
 * such as Map<String, Int>.
 */
inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)

inline fun <reified T> Gson.fromJsonToList(json: String): List<T>? {
    val type = object : TypeToken<List<T>>() {}.type
    return this.fromJson<List<T>>(json, type)
}

/**
 * A null body yields an empty string; otherwise the body is written into an in-memory buffer and
 * read back as UTF-8.
 */
fun requestBodyToString(requestBody: RequestBody?): String = requestBody?.let {
    val writer = Buffer()
    it.writeTo(writer)
    writer.readUtf8()
}.orEmpty()

/**
 * Starts from a default ApiError. When the response has an error body, it is replaced with the
 * parsed JSON and filled in with the status code, raw body, request URL and request body. With no
 * error body the default is returned unchanged.
 */
fun <T> Response<T>.toApiError(): ApiError {
    val apiErrorDefault = ApiError()
    // apiError and apiErrorDefault are the same object until parsing succeeds, so a parse failure
    // message set on the default is what gets returned.
    var apiError = apiErrorDefault

    val apiRequestResponse = ApiRequestResponse<T>(this, raw().request)

    apiRequestResponse.response?.errorBody()?.let {
        // The error body can be read only once, so responseBody is kept for both parsing and the
        // copy stored on the error.
        val responseBody = it.string()
        try {
            apiError = Gson().fromJson<ApiError>(responseBody)
        } catch (ex: Exception) {
            apiErrorDefault.customMessage = "Error procesando el JSON: ${ex.message}"
        }
        try {
            // A code of 0 from the JSON is replaced with the HTTP status, for example 404.
            if (apiError.code == 0) apiError.code = apiRequestResponse.response!!.code()
            apiError.responseBody = responseBody.orEmpty()
            apiError.requestUrl = apiRequestResponse.request?.url.toString()
            apiError.requestBody = requestBodyToString(apiRequestResponse.request?.body)
        } catch (ex: Exception) {
            // An earlier JSON parse message is kept rather than overwritten.
            if (apiError.customMessage.isNullOrEmpty())
                apiError.customMessage = "Error agregando datos del request al error: ${ex.message}"
        }
    }

    return apiError
}

fun Map<String, String>.filterEmpty() = filter { it.value.isNotEmpty() }.toMap()

fun Date.getDateDiff(date: Date, timeUnit: TimeUnit): Long {
    // Positive when this date is later; convert truncates, so a 36 hour gap asked for in DAYS
    // gives 1.
    val diffInMillis = this.time - date.time
    return timeUnit.convert(diffInMillis, TimeUnit.MILLISECONDS)
}

fun Any?.isNull() = this == null

/**
 * Adds calendar days, so negative values go back and month ends roll over: Jan 31 plus 1 gives Feb
 * 1.
 */
fun Date.plus(days: Int) = Calendar.getInstance().run {
    time = this@plus
    add(Calendar.DATE, days)
    time
}

fun Array<MetadataDetail>?.propertyAsBoolean(propertyKey: String, defaultValue: Boolean) =
    getPropertyValue(propertyKey)?.lowercase().run {
        when (this) {
            "true" -> true
            "false" -> false
            else -> defaultValue
        }
    }

fun Array<MetadataDetail>?.propertyAsString(propertyKey: String, defaultValue: String) =
    getPropertyValue(propertyKey) ?: defaultValue

fun Date?.toCompleteString() =
    SimpleDateFormat(COMPLETE_DATE_FORMAT, Locale.getDefault()).format(this)

fun String.toDate() =
    SimpleDateFormat(COMPLETE_DATE_FORMAT, Locale.getDefault()).parse(this)

fun String.toDateOnly() =
    SimpleDateFormat(SIMPLE_DATE_FORMAT, Locale.getDefault()).parse(this)

fun Date.toFirstTime() = Calendar.getInstance().run {
    time = this@toFirstTime
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    time
}

/**
 * With wholeDay, hour 24 rolls over on a lenient Calendar to 00:00 of the next day; otherwise the
 * result is 23:59:00 of the same day, not 23:59:59.
 */
fun Date.toLastTime(wholeDay: Boolean = false) = Calendar.getInstance().run {
    time = this@toLastTime
    if (wholeDay) {
        set(Calendar.HOUR_OF_DAY, 24)
        set(Calendar.MINUTE, 0)
    } else {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
    }
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    time
}

/**
 * A null date gives an empty string instead of being formatted.
 */
fun Date?.toSimpleString() =
    this?.let { SimpleDateFormat(SIMPLE_DATE_FORMAT, Locale.getDefault()).format(it) } ?: ""

/**
 * With duplicate keys the first match wins; a null array gives null.
 */
private fun Array<MetadataDetail>?.getPropertyValue(propertyKey: String) =
    this?.firstOrNull { it.key == propertyKey }?.property

/**
 * Converts ByteArray to Hex String
 */
fun ByteArray.toHex(): String {
    val hexChars = CharArray(size * 2)
    for (index in indices) {
        // Masking with 0xFF undoes sign extension, so byte -1 becomes 255 and encodes as "ff",
        // high nibble first.
        val v = this[index].toInt() and 0xFF
        hexChars[index * 2] = HEX_ARRAY[v ushr 4]
        hexChars[index * 2 + 1] = HEX_ARRAY[v and 0x0F]
    }
    return String(hexChars).lowercase(Locale.getDefault())
}

private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()

const val YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss"

fun Date.toYYYYMMDDHHMMSS(): String =
    SimpleDateFormat(YYYYMMDDHHMMSS, Locale.getDefault()).format(this)
