/*
 * Creates a new key set provider for the given file on each call.
 */
package com.bitmovin.player.core.storage

import java.io.File

internal abstract class FileStreamFactory {
    companion object {
        fun create(file: File): KeySetProvider = KeySetProvider(file)
    }
}
