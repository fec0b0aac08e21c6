/*
 * Holds a decoder's name and whether it is a software decoder, and flattens both into a Parcel so
 * that Creator can rebuild an equal instance.
 */
package com.bitmovin.player.api.decoder

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains media codec information.
 */
data class MediaCodecInfo(
    val name: String,
    val isSoftware: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name is written first and the flag second, and createFromParcel reads them in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (isSoftware) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaCodecInfo> = Creator()
    }
    internal class Creator : Parcelable.Creator<MediaCodecInfo> {

        override fun createFromParcel(parcel: Parcel): MediaCodecInfo {
            // The `!!` relies on writeToParcel always writing a non-null name, and any nonzero int
            // reads back as true.
            return MediaCodecInfo(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<MediaCodecInfo?>(size)
    }
}
