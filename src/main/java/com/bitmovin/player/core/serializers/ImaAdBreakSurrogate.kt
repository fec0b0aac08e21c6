/*
 * A serializable ImaAdBreak whose properties mirror the ad-break fields. The main tag and each
 * fallback tag are AdTag values, resolved through contextual serializers from the serializers
 * module. The type is identified in output by the @SerialName value, not by this class's name. ads
 * defaults to an empty list, so input may omit it.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultImaAdBreakSurrogate")
internal data class ImaAdBreakSurrogate(
	override val replaceContentDuration: Double?,
	override val id: String,
	override val scheduleTime: Double,
	override val fallbackTags: Array<@Contextual AdTag>,
	override val position: String,
	override val skippableAfter: Double?,
	@Contextual override val tag: AdTag,
	override val currentFallbackIndex: Int?,
	override val ads: List<Ad> = ArrayList(),
) : ImaAdBreak {
	/**
	 * Written out by hand because the generated data-class toString would print the fallbackTags
	 * array by identity, while contentToString lists its elements.
	 */
	override fun toString(): String =
		"DefaultImaAdBreakSurrogate(replaceContentDuration=$replaceContentDuration, id=$id, " +
			"scheduleTime=$scheduleTime, fallbackTags=${fallbackTags.contentToString()}, position=$position, " +
			"skippableAfter=$skippableAfter, tag=$tag, currentFallbackIndex=$currentFallbackIndex, ads=$ads)"
}
