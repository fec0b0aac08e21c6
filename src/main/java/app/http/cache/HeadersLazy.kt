/*
 * Defers parsing a cached response's headers until the value is first asked for.
 */
package app.http.cache

import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType

/**
 * Lazily computes the cache control of [response] (kind 0) or its content type (any other kind).
 */
class HeadersLazy(private val response: ExecutionState, private val kind: Int) : () -> Any? {
    override fun invoke():Any? {
        return when(kind){
                0 ->  { CacheControl.parse(response.responseHeaders) }
                else ->  {

                    // A missing header gives null without any parsing.
                    val contentTypeString = response.responseHeaders["Content-Type"]
                    contentTypeString?.let {
                        // toMediaType throws on a malformed value, and that case is turned into
                        // null as well.
                        try {
                            it.toMediaType()
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                }
            }
    }

}
