/*
 * Small I/O helpers that read a whole stream into memory and run a block only while a coroutine
 * scope is still active.
 */
package com.bitmovin.player.core.thumbnail

import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Reads in chunks until read returns -1. For example, 2500 bytes with the default 1024 buffer take
 * reads of 1024, 1024 and 452. The stream is left open.
 */
internal fun InputStream.readBytes(bufferSize: Int = 1024): ByteArray {
    ByteArrayOutputStream().use { output ->
        val buffer = ByteArray(bufferSize)
        while (true) {
            val bytesRead = read(buffer)
            if (bytesRead == -1) break
            output.write(buffer, 0, bytesRead)
        }
        return output.toByteArray()
    }
}

internal inline fun <T> CoroutineScope.runInScope(crossinline block: () -> T): T = runInContext(scope = this) { block() }

private inline fun <T> runInContext(
    scope: CoroutineScope,
    block: () -> T,
): T {
    val context = scope.coroutineContext
    // Throws CancellationException if the scope's job is no longer active, so the block never
    // starts; a block that is already running is not interrupted.
    context.ensureActive()

    return block()
}
