/*
 * Serializes a value as a JSON request body. The TypeAdapter writes through a Gson JsonWriter over
 * a UTF-8 writer into an in-memory okio Buffer. The buffered bytes are then sent with the JSON
 * media type.
 */
package app.gson

import okhttp3.RequestBody
import retrofit2.Converter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okio.Buffer

class GsonRequestBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>,
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = gson.newJsonWriter(OutputStreamWriter(buffer.outputStream(), UTF_8))
        adapter.write(writer, value)
        // Closing flushes the OutputStreamWriter. Without it, bytes still held by the writer would
        // be missing from the buffer.
        writer.close()
        return buffer.readByteString(buffer.size).toRequestBody(MEDIA_TYPE)
    }

    companion object {
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
