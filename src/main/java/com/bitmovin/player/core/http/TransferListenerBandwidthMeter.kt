/*
 * Joins a `BandwidthMeter` and a `TransferListener` into one object by delegating each interface
 * to its own instance.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.BandwidthMeter

internal class TransferListenerBandwidthMeter(
    private val bandwidthMeter: BandwidthMeter,
    private val transferListener: TransferListener,
) : BandwidthMeter by bandwidthMeter, TransferListener by transferListener
