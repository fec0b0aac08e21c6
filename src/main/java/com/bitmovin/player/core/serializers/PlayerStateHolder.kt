/*
 * Fixes AdBreakSerializer to DefaultAdBreak::class as one internal object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ad.DefaultAdBreak

internal object PlayerStateHolder : AdBreakSerializer(DefaultAdBreak::class)
