package com.bitmovin.player.api.live

import android.os.Parcel
import android.os.Parcelable

/**
 * Target synchronization configuration.
 *
 * @param seekThreshold If seek distance to target latency on the timeline is larger than seekThreshold (in seconds),
 * player will seek to target latency. Be aware that too small values can prevent it from catching up the target.
 * @param playbackRate playback speed to catch up to target latency.
 */
data class TargetSynchronizationConfig(
    var seekThreshold: Double = DEFAULT_SEEK_THRESHOLD,
    var playbackRate: Float,
) : Parcelable {
    companion object {
        /**
         * The default playback rate for catchup mode is `1.2`.
         */
        const val DEFAULT_PLAYBACK_RATE_CATCHUP = 1.2f

        /**
         * The default playback rate for fallback mode is `0.95`.
         */
        const val DEFAULT_PLAYBACK_RATE_FALLBACK = 0.95f

        /**
         * The default seek threshold is "infinity", which means the player never seeks to the target latency.
         */
        const val DEFAULT_SEEK_THRESHOLD = 1.0 / 0.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<TargetSynchronizationConfig> {
            // The values are read in the order writeToParcel writes them: seekThreshold as a
            // double, then playbackRate as a float. They are passed positionally in the
            // constructor's declaration order.
            override fun createFromParcel(source: Parcel) =
                TargetSynchronizationConfig(source.readDouble(), source.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<TargetSynchronizationConfig?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * No presence flags are needed because both fields are non-null. The infinite default seek
     * threshold survives the round trip as an ordinary double value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeDouble(seekThreshold)
        writeFloat(playbackRate)
    }
}
