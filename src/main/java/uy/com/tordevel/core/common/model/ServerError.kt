/*
 * Closed set of server failure kinds, so a when over them can be exhaustive.
 */
package uy.com.tordevel.core.common.model

sealed interface ServerError {
    data object SerializationError : ServerError
    data class HttpError(
        val code: Int,
        val msg: String
    ) : ServerError {
        /**
         * Declared outside the primary constructor, so generated equals, hashCode, copy and
         * toString ignore body.
         */
        var body: String? = null
        constructor(code: Int, msg: String, body: String?): this(code, msg) {
            this.body = body
        }
    }

    data class UnknownError(
        val msg: String
    ) : ServerError

}
