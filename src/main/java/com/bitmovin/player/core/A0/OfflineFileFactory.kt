/*
 * Wraps a File in an OfflineLicense through a single factory function.
 */
package com.bitmovin.player.core.A0

import java.io.File

internal object OfflineFileFactory {
    fun fromFile(file: File) = OfflineLicense(file)
}
