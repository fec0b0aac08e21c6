package com.bitmovin.player.api.decoder

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.media.MediaType

/**
 * Provides a mechanism to override the decoder priority.
 */
interface DecoderPriorityProvider {
    /**
     * Overrides the priority of the given codecs.
     * @param context Required data for overriding the decoder priority.
     * @param codecs The list of found decoders.
     * @return List of [MediaCodecInfo]'s ordered by priority (from highest (first) to lowest (last)).
     */
    fun overrideDecodersPriority(context: DecoderContext, codecs: List<MediaCodecInfo>): List<MediaCodecInfo>

    /**
     * Required data for overriding the decoder priority.
     */
    data class DecoderContext(val mediaType: MediaType, val isAd: Boolean) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The string is written before the int, and createFromParcel must read them in that
            // order. The enum is stored by name, so valueOf throws if no constant matches.
            dest.writeString(mediaType.name)
            // The flag travels as 1 or 0, and the reader treats any non-zero value as true.
            dest.writeInt(if (isAd) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DecoderContext> = Creator()
        }
        internal class Creator : Parcelable.Creator<DecoderContext> {

            override fun createFromParcel(parcel: Parcel): DecoderContext {
                return DecoderContext(MediaType.valueOf(parcel.readString()!!), parcel.readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<DecoderContext?>(size)
        }
    }
}
