/*
 * Reuses AbstractLinearAdSerializer for DefaultLinearAd and adds no members of its own.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ad.DefaultLinearAd

internal object DeviceInfoProvider : AbstractLinearAdSerializer(serializedClass = DefaultLinearAd::class) {
}
