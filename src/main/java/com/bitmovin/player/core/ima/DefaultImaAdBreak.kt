/*
 * Represents a scheduled IMA ad break that carries its config fields, schedule time, fallback
 * index and a mutable list of ads. Secondary constructors build it from an existing config, from a
 * scheduled ad item (through AdBreakConfigBase and the item's resolved schedule time), or from
 * only id, time, position and tag.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.core.ad.InternalAdBreak
import com.bitmovin.player.core.advertising.AdItemController

internal data class DefaultImaAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val replaceContentDuration: Double?,
    override val fallbackTags: Array<AdTag>,
    override val position: String,
    override val skippableAfter: Double?,
    override val tag: AdTag,
    override val currentFallbackIndex: Int?,
    override val ads: MutableList<ImaAd> = mutableListOf(),
) : AdBreakConfigBase(id, position, skippableAfter, tag, fallbackTags, replaceContentDuration),
    ImaAdBreak,
    InternalAdBreak {
    constructor(
        imaAdBreakConfig: ImaAdBreakConfig,
        scheduleTime: Double,
        currentFallbackIndex: Int?,
    ) : this(
        id = imaAdBreakConfig.id,
        scheduleTime = scheduleTime,
        replaceContentDuration = imaAdBreakConfig.replaceContentDuration,
        fallbackTags = imaAdBreakConfig.fallbackTags,
        position = imaAdBreakConfig.position,
        skippableAfter = imaAdBreakConfig.skippableAfter,
        tag = imaAdBreakConfig.tag,
        currentFallbackIndex = currentFallbackIndex,
    )

    /**
     * Chains through the config constructor, and derives the fallback index from the source the
     * item currently uses.
     */
    constructor(
        scheduledAdItem: AdItemController,
        time: Double,
        type: AdTagType,
    ) : this(
        imaAdBreakConfig = AdBreakConfigBase(scheduledAdItem, type),
        scheduleTime = scheduledAdItem.resolveScheduleTime(time),
        currentFallbackIndex = scheduledAdItem.fallbackIndexOf(),
    )

    /**
     * Minimal form: replaceContentDuration is 0.0, there are no fallback tags, and skippableAfter
     * and the fallback index are null.
     */
    constructor(
        id: String,
        scheduleTime: Double,
        position: String,
        tag: AdTag,
    ) : this(id, scheduleTime, 0.0, emptyArray(), position, null, tag, null)

    /**
     * fallbackIndexOf maps source positions to fallback positions. For example, currentAdIndex 0
     * gives null (the main tag), and 2 gives 1 (the second fallback tag).
     */
    companion object {
        /**
         * Maps the current source index to a fallback index.
         * @returns null if the first source is used, otherwise the current source index minus one.
         */
        private fun AdItemController.fallbackIndexOf(): Int? = if (currentAdIndex == 0) null else currentAdIndex - 1
    }
}
