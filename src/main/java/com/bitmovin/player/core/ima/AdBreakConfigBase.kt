/*
 * Holds the fields of an IMA ad break config, and can build them from a scheduled ad item. The id
 * comes from the item's ad break, while position, tag and replace-content duration come from its
 * ad item.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.core.advertising.AdItemController
import kotlin.time.DurationUnit

internal open class AdBreakConfigBase(
    override val id: String,
    override val position: String,
    override val skippableAfter: Double?,
    override val tag: AdTag,
    override val fallbackTags: Array<AdTag>,
    override val replaceContentDuration: Double?,
) : ImaAdBreakConfig {
    /**
     * The main tag uses the source at currentAdIndex, so that index must be valid within sources.
     * skippableAfter is always null, and the duration is given in seconds or is null.
     */
    constructor(scheduledAdItem: AdItemController, type: AdTagType?) : this(
        id = scheduledAdItem.adBreakFlow.value.id,
        position = scheduledAdItem.adItemFlow.value.position,
        skippableAfter = null,
        tag =
            AdTagFactory.createAdTag(
                scheduledAdItem.adItemFlow.value.sources[scheduledAdItem.currentAdIndex],
                type,
            ),
        fallbackTags = AdTagFactory.createAdTags(scheduledAdItem),
        replaceContentDuration =
            scheduledAdItem.adItemFlow.value.replaceContentDuration
                .getPlaybackValue()
                ?.toDouble(DurationUnit.SECONDS),
    )
}
