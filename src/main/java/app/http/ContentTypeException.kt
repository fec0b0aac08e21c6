/*
 * Content-Type exception whose message-and-format constructor adds a prefix unless format equals
 * 10.
 */
package app.http

open class ContentTypeException : Exception {
    constructor(msg: String, format: Int) : super(if (format == 10) msg else "Bad Content-Type format: $msg")
    constructor(cause: Throwable) : super(cause)
    constructor(msg: String) : super(msg)
    constructor(msg: String, cause: Throwable?) : super(msg, cause)
}
