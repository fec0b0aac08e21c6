/*
 * Provides a singleton AdBreakSerializer instance bound to the BitmovinAdBreak class.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads2.BitmovinAdBreak

internal object TypedSerializer : AdBreakSerializer(BitmovinAdBreak::class)
