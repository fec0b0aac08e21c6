/*
 * Turns any request value into a JSON request body for Retrofit: convert writes the value through
 * the Moshi adapter into an in-memory buffer.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.ByteString
import retrofit2.Converter

/** Serializes a request value with the given adapter into a JSON request body. */
class JsonRequestConverter(@JvmField val adapter: JsonAdapter<Any?>) : Converter<Any?, RequestBody> {

  override fun convert(value: Any?): RequestBody {
    val buffer = Buffer()
    val writer = JsonWriter.of(buffer)
    adapter.toJson(writer, value)
    // Reads every byte written so far into an immutable ByteString, which becomes the body under
    // the fixed UTF-8 JSON media type.
    val content: ByteString = buffer.readByteString(buffer.size)
    return content.toRequestBody(JSON_MEDIA_TYPE)
  }

  companion object {
    @JvmField
    val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
  }
}
