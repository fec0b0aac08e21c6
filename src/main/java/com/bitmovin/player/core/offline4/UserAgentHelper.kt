package com.bitmovin.player.core.offline4

import android.content.Context
import androidx.media3.common.util.Util
import com.bitmovin.player.core.R

/**
 * Helper object to provide user agent functionality.
 */
internal object UserAgentHelper {

    /**
     * Builds the user agent from the app_name string resource.
     */
    fun getUserAgent(context: Context): String = Util.getUserAgent(
        context, context.getString(R.string.app_name)
    )
}
