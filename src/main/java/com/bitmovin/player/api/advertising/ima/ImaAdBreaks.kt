package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdTag

/** What an ad break that the IMA SDK plays is configured with. */
interface ImaAdBreakConfig : AdConfig {
    /** The ad break's id. */
    val id: String

    /** Where it is scheduled: "pre", "post", a time in seconds, "hh:mm:ss" or a percentage. */
    val position: String

    /** Seconds after which the ads may be skipped, or null for the ads' own setting. */
    val skippableAfter: Double?

    /** The ad tag that is requested. */
    val tag: AdTag

    /** The tags that are tried in order when [tag] delivers no ad. */
    val fallbackTags: Array<AdTag>
}

/** An ad break that the IMA SDK plays. */
interface ImaAdBreak : AdBreak, ImaAdBreakConfig {
    /** The index in [fallbackTags] of the tag in use, or null while [tag] is. */
    val currentFallbackIndex: Int?

    override val replaceContentDuration: Double?
}
