package app.gson

import P4.M
import P4.l_2
import Y3.u_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import io.buffer.g
import io.buffer.h

class GsonRequestBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>,
) : l_2<T, M> {
    override fun convert(value: T): M {
        val buffer = h()
        // JSON is written as UTF-8 into the in-memory buffer, matching the charset declared in
        // MEDIA_TYPE.
        val writer = gson.newJsonWriter(OutputStreamWriter(g(buffer, 0), UTF_8))
        adapter.write(writer, value)
        // Closing flushes the writer; reading the buffer before this could miss bytes still held
        // by the writer.
        writer.close()
        return M(MEDIA_TYPE, buffer.A(buffer.i))
    }

    companion object {
        val MEDIA_TYPE: u_2 = n4.b_2.E("application/json; charset=UTF-8")
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
