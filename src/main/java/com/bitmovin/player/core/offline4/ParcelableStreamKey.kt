/*
 * A media3 StreamKey that also carries a media type and can pass through an Android Parcel. The
 * parent writes the three indices and mediaType is appended after them, while the Parcel
 * constructor reads four ints in that same order, so writing and reading must stay in step.
 */
package com.bitmovin.player.core.offline4

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.StreamKey

internal class ParcelableStreamKey(
    periodIndex: Int,
    groupIndex: Int,
    streamIndex: Int,
    val mediaType: Int,
) : StreamKey(periodIndex, groupIndex, streamIndex), Parcelable {

    /**
     * mediaType is ignored, so keys differing only in media type are equal, and a plain StreamKey
     * with the same indices also matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamKey) return false
        return periodIndex == other.periodIndex && groupIndex == other.groupIndex && streamIndex == other.streamIndex
    }

    /**
     * Reads period, group and stream index, then mediaType, mirroring the order writeToParcel
     * produces.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(mediaType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableStreamKey> {
            override fun createFromParcel(parcel: Parcel): ParcelableStreamKey =
                ParcelableStreamKey(parcel)

            override fun newArray(size: Int): Array<ParcelableStreamKey?> =
                arrayOfNulls(size)
        }
    }
}
