package com.bitmovin.player.casting

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/**
 * The Cast framework's options for the app (named in the manifest's OPTIONS_PROVIDER_CLASS_NAME):
 * the receiver application id given to [BitmovinCastManager.initialize], else the default receiver.
 */
class BitmovinCastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val applicationId = if (BitmovinCastManager.isInitialized()) BitmovinCastManager.getInstance().applicationId else null
        return CastOptions.Builder()
            .setReceiverApplicationId(applicationId ?: CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
