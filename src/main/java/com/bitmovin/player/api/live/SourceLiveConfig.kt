package com.bitmovin.player.api.live

import android.os.Parcel
import android.os.Parcelable

/**
 * Live configuration.
 *
 * @param targetLatency Your chosen live latency, or `null` if none
 * @param catchupConfig Target synchronization configuration for catchup mode
 * @param fallbackConfig Target synchronization configuration for fallback mode
 * @param minTimeShiftBufferDepth Minimum time shift that the player allows (in seconds). Must be negative.
 * The player will not set its buffer position earlier than this duration after the live edge.
 */
data class SourceLiveConfig(
    var targetLatency: Double? = null,
    var catchupConfig: TargetSynchronizationConfig = TargetSynchronizationConfig(playbackRate = TargetSynchronizationConfig.DEFAULT_PLAYBACK_RATE_CATCHUP),
    var fallbackConfig: TargetSynchronizationConfig = TargetSynchronizationConfig(playbackRate = TargetSynchronizationConfig.DEFAULT_PLAYBACK_RATE_FALLBACK),
    var minTimeShiftBufferDepth: Double = DEFAULT_MIN_TIME_SHIFT_BUFFER_DEPTH,
) : Parcelable {
    companion object {
        const val DEFAULT_MIN_TIME_SHIFT_BUFFER_DEPTH = -40.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<SourceLiveConfig> {
            override fun createFromParcel(parcel: Parcel) = SourceLiveConfig(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                TargetSynchronizationConfig.CREATOR.createFromParcel(parcel),
                TargetSynchronizationConfig.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
            )

            override fun newArray(size: Int) = arrayOfNulls<SourceLiveConfig?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A leading int marks whether targetLatency follows: 1 and then the double, or 0 alone for
        // null. createFromParcel reads this flag before deciding whether to read a double.
        targetLatency?.let { liveLatency ->
            writeInt(1)
            writeDouble(liveLatency)
        } ?: writeInt(0)
        // The order here must match createFromParcel exactly: flag, latency, catchup, fallback,
        // then minTimeShiftBufferDepth. Each nested config writes its values inline with no length
        // or marker, so reordering shifts every later read.
        catchupConfig.writeToParcel(parcel, flags)
        fallbackConfig.writeToParcel(parcel, flags)
        writeDouble(minTimeShiftBufferDepth)
    }
}
