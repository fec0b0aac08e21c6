/*
 * Builds a plain Media3 DefaultHttpDataSource factory, changing only the cross-protocol redirect
 * setting from its defaults.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource

internal class DefaultHttpFactoryProvider {

    fun createFactory(
        allowCrossProtocolRedirects: Boolean,
    ): HttpDataSource.Factory =
        DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
}
