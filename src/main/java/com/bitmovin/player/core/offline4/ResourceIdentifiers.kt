package com.bitmovin.player.core.offline4

import androidx.media3.datasource.DataSpec
import com.bitmovin.player.api.offline.ResourceIdentifierCallback

/**
 * Converts a [ResourceIdentifierCallback] to a function resolving the identifier of a [DataSpec]
 * from its key, or from its URI if it has no key.
 */
internal fun toKeyResolver(callback: ResourceIdentifierCallback): (dataSpec: DataSpec) -> String = { dataSpec ->
    callback.resolveIdentifier(dataSpec.key ?: dataSpec.uri.toString())
}
