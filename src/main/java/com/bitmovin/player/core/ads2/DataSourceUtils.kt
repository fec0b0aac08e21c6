/*
 * Extension helpers that let a blocking media3 DataSource be used from a cancellable coroutine.
 * One helper registers a cancellation handler that quietly closes the source. The other drains an
 * already opened source into a byte array and checks the coroutine context before each read.
 * Callers register the close handler first, then open the source, then read.
 */
package com.bitmovin.player.core.ads2

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceUtil
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext

fun DataSource.closeOnCancel(continuation: CancellableContinuation<*>) {
    registerCloseOnCancel(continuation)
}

private fun DataSource.registerCloseOnCancel(continuation: CancellableContinuation<*>) {
    // The handler runs only if the continuation is cancelled, possibly on another thread; an
    // IllegalStateException from closing is swallowed.
    continuation.invokeOnCancellation {
        try {
            DataSourceUtil.closeQuietly(this)
        } catch (ex: IllegalStateException) {
            // nop
        }
    }
}

fun DataSource.readBytes(context: CoroutineContext): ByteArray {
    return readFully(context)
}

private fun DataSource.readFully(context: CoroutineContext): ByteArray {
    val output = ByteArrayOutputStream()
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    while (true) {
        // Throws CancellationException once the context is cancelled, so the loop stops between
        // reads.
        context.ensureActive()
        val bytesRead = read(buffer, 0, buffer.size)
        if (bytesRead == C.RESULT_END_OF_INPUT) break
        // A zero-length read writes nothing and loops again; only END_OF_INPUT ends the loop.
        if (bytesRead > 0) {
            output.write(buffer, 0, bytesRead)
        }
    }
    return output.toByteArray()
}
