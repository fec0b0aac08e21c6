/*
 * Wraps a data source so that URIs without a scheme get one before opening, delegating every other
 * call to the wrapped source.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.deficiency.WarningCategory
import java.io.IOException

/**
 * An [HttpDataSource] wrapper that falls back from https to http for network-path reference URIs
 * if https connection fails.
 */
internal class HttpsFallbackDataSource (
    private val httpDataSource: HttpDataSource,
    private val warningCallback: WarningCallback,
): HttpDataSource by httpDataSource {
    override fun open(dataSpec: DataSpec): Long {
        // Only network-path references such as `//host/path` are rewritten. https is tried first.
        if (dataSpec.uri.toString().startsWith(prefix = "//")) {
            try {
                val httpsDataSpec = dataSpec.withScheme(scheme = "https")
                return this.httpDataSource.open(httpsDataSpec)
            } catch (e: IOException) {
                warningCallback.onWarning(WarningCategory.General, "Network-path reference URI could not be reached over https, falling back to http.")
                return this.httpDataSource.open(dataSpec.withScheme(scheme = "http"))
            }
        }

        // URIs that already have a scheme, or are relative paths, are opened unchanged.
        return this.httpDataSource.open(dataSpec)
    }
}
