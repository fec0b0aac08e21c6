/*
 * Body source that reads until the underlying stream ends. It then records exhaustion, so later
 * reads return -1 without touching the codec.
 */
package app.http2

import okio.Buffer

class UnknownLengthSource(connection: okhttp3.internal.http1.Http1ExchangeCodec) : AbstractSource(connection) {
    @JvmField
    var inputExhausted = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (inputExhausted) return -1

        val read = super.read(sink, byteCount)
        if (read == -1L) {
            inputExhausted = true
            detachTimeout()
            return -1
        }
        return read
    }

    override fun close() {
        if (closed) return
        // An exhausted stream already detached its timeout in read.
        if (!inputExhausted) {
            detachTimeout()
        }
        closed = true
    }
}
