/*
 * Holds adaptive-bitrate settings (startup bitrate, highest selectable video bitrate, rebuffering
 * allowed, preload) and carries them through an Android Parcel. writeToParcel writes four ints
 * that CREATOR reads back, in the same order, into the constructor. videoAdaptation is not
 * written, so a recreated copy has it null.
 */
package com.bitmovin.player.config

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.config.adaptation.VideoAdaptation
import com.google.gson.annotations.SerializedName

class AdaptationConfiguration(
    var startupBitrate: Int = -1,
    var maxSelectableVideoBitrate: Int = DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE,
    @SerializedName("allowRebuffering") var isAllowRebuffering: Boolean = true,
    var preload: Boolean = DEFAULT_PRELOAD
) : Configuration() {

    var videoAdaptation: VideoAdaptation? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(startupBitrate)
        dest.writeInt(maxSelectableVideoBitrate)
        // Booleans travel as 1 or 0, and CREATOR turns any nonzero int back into true.
        dest.writeInt(if (isAllowRebuffering) 1 else 0)
        dest.writeInt(if (preload) 1 else 0)
    }

    companion object {
        @JvmStatic
        val DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE: Int = Int.MAX_VALUE

        @JvmStatic
        val DEFAULT_PRELOAD: Boolean = true

        @JvmField
        val CREATOR: Parcelable.Creator<AdaptationConfiguration> = object : Parcelable.Creator<AdaptationConfiguration> {
            override fun createFromParcel(parcel: Parcel): AdaptationConfiguration {
                // Arguments are positional and must follow writeToParcel's order; swapping two
                // reads would put, say, the maximum bitrate into startupBitrate.
                return AdaptationConfiguration(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AdaptationConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
