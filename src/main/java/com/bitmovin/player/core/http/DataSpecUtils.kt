package com.bitmovin.player.core.http

import android.net.Uri
import androidx.media3.datasource.DataSpec

/**
 * Returns a copy of this [DataSpec] with [scheme] prepended to its uri
 */
internal fun DataSpec.withScheme(scheme: String): DataSpec {
    return this.buildUpon()
        .setUri(Uri.parse("$scheme:$uri"))
        .build()
}
