/*
 * Creates a plain media3 HTTP data source factory configured only with the given user agent.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.DefaultHttpDataSource

internal object UserAgentHttpDataSourceFactory {
    fun create(userAgent: String?): DefaultHttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
    }
}
