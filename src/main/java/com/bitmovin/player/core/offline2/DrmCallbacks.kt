/*
 * Wraps a single WidevineCallbacks value so it can travel through an Android Parcel. Writing and
 * reading both hand off to WidevineCallbacks, so the parcel holds only what that class writes,
 * with no header of its own.
 */
package com.bitmovin.player.core.offline2

import android.os.Parcel
import android.os.Parcelable

internal data class DrmCallbacks(
    val widevine: WidevineCallbacks,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrmCallbacks> {
            override fun createFromParcel(parcel: Parcel): DrmCallbacks {
                // Reads from the parcel's current position, which must be where writeToParcel
                // began writing.
                return DrmCallbacks(
                    widevine = WidevineCallbacks.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<DrmCallbacks?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        widevine.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
