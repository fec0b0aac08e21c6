package com.bitmovin.player.casting

import android.content.Context
import androidx.mediarouter.app.MediaRouteChooserDialog
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState

/**
 * The app-wide cast state on the Cast framework: [initialize] once with the receiver application id and
 * the message namespace, then [updateContext] from every activity that may show the cast dialog.
 */
class BitmovinCastManager private constructor(val applicationId: String?, val messageNamespace: String?) {
    private var context: Context? = null

    /** The shared Cast context; null when the Cast framework is not available on this device or app. */
    private val castContext: CastContext?
        get() = context?.let { runCatching { CastContext.getSharedInstance(it.applicationContext) }.getOrNull() }

    val isConnected: Boolean
        get() = castContext?.sessionManager?.currentCastSession?.isConnected == true

    val isConnecting: Boolean
        get() = castContext?.sessionManager?.currentCastSession?.isConnecting == true

    val isCastAvailable: Boolean
        get() = castContext?.castState.let { it != null && it != CastState.NO_DEVICES_AVAILABLE }

    /** The activity (or other context) the cast dialog is shown from. */
    fun updateContext(context: Context) {
        this.context = context
    }

    /** Shows the cast device chooser; false when there is no context or no Cast framework. */
    fun showDialog(): Boolean {
        val ctx = context ?: return false
        val selector = castContext?.mergedSelector ?: return false
        MediaRouteChooserDialog(ctx).apply { routeSelector = selector }.show()
        return true
    }

    companion object {
        private var instance: BitmovinCastManager? = null

        @JvmStatic
        fun initialize(applicationId: String?, messageNamespace: String?) {
            instance = BitmovinCastManager(applicationId, messageNamespace)
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun getInstance(): BitmovinCastManager =
            instance ?: throw IllegalStateException("BitmovinCastManager.initialize must be called first")
    }
}
