/*
 * Bundles an optional resource identifier callback with the DRM callbacks as one Parcelable.
 * writeToParcel writes the identifier first and the DRM part second, and createFromParcel reads
 * them back in that same order, so the two methods must change together.
 */
package com.bitmovin.player.core.offline2

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.offline.ResourceIdentifierCallback

internal data class OfflineContentCallbacks(
    val resourceIdentifierCallback: ResourceIdentifierCallback?,
    val drmCallbacks: DrmCallbacks,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfflineContentCallbacks> {
            override fun createFromParcel(parcel: Parcel): OfflineContentCallbacks {
                // readParcelable uses this class's class loader to rebuild the callback, and a
                // null written by writeParcelable comes back as null.
                return OfflineContentCallbacks(
                    parcel.readParcelable(OfflineContentCallbacks::class.java.classLoader),
                    drmCallbacks = DrmCallbacks.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<OfflineContentCallbacks?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the concrete class name, so the reader can recreate the
        // right callback type.
        parcel.writeParcelable(resourceIdentifierCallback, flags)
        drmCallbacks.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
