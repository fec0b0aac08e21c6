/*
 * Sealed failure types that carry an optional message; the I/O variant can also hold an
 * IOException.
 */
package com.bitmovin.player.core.playback

import java.io.IOException

internal sealed class SourceFailure(val message: String?) {
    class GeneralFailure(message: String?) : SourceFailure(message)
    class IoFailure(message: String? = null, private val cause: IOException? = null) :
        SourceFailure(message)
}
