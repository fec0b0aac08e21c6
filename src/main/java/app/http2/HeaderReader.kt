/*
 * Parses a header block line by line into Headers. Each line's length is charged against
 * headerLimit, so an over-long block makes readUtf8LineStrict throw EOFException.
 */
package app.http2

import okhttp3.Headers.Builder
import okhttp3.Headers
import okio.BufferedSource
import java.io.EOFException

/**
 * Reads header lines until an empty line and collects them as name/value pairs.
 */
class HeaderReader(@JvmField val source: BufferedSource) {
    /** Remaining number of bytes that header lines may take. */
    @JvmField
    var headerLimit = (256 * 1024).toLong()

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val result = Builder()
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            headerLimit -= line.length.toLong()

            if (line.isEmpty()) break

            // The search starts at index 1, so a leading colon stays in the name: ":status:200"
            // gives name ":status" and value "200". line[0] below cannot fail, because an empty
            // line has already ended the loop.
            val colonIndex = line.indexOf(':', 1)
            if (colonIndex != -1) {
                val substring = line.substring(0, colonIndex)
                val substring1 = line.substring(colonIndex + 1)
                result.addLenient(substring, substring1)
            } else {
                if (line[0] == ':') {
                    val substring = line.substring(1)
                    result.addLenient("", substring)
                } else {
                    result.addLenient("", line)
                }
            }
        }
        return result.build()
    }
}
