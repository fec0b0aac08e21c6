package com.bitmovin.player.core.internal

import android.os.Handler
import android.os.Looper

/** Runs work on the thread of a main-looper handler. */
internal object ThreadingUtil {
    /** Runs [block] at once when called on the handler's thread, else posts it to the handler. */
    fun runOnMainThread(handler: Handler, block: () -> Unit) {
        if (Looper.myLooper() == handler.looper) {
            block()
        } else {
            handler.post(block)
        }
    }
}
