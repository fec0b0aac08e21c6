/*
 * Carries the two optional Widevine prepare callbacks through a Parcel. Both are written and read
 * through ParcelableCreator, the message callback first and the license callback second, so
 * writeToParcel and CREATOR must keep the same order. equals, hashCode and toString are written by
 * hand over the two fields.
 */
package com.bitmovin.player.core.offline2

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.drm.PrepareLicenseCallback
import com.bitmovin.player.api.drm.PrepareMessageCallback
import com.bitmovin.player.core.source.ParcelableCreator

internal class WidevineCallbacks(
    val prepareMessageCallback: PrepareMessageCallback?,
    val prepareLicenseCallback: PrepareLicenseCallback?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Inside with, write resolves as an extension provided by ParcelableCreator and is called
        // on each callback even when it is null.
        with(ParcelableCreator) {
            prepareMessageCallback.write(parcel, flags)
            prepareLicenseCallback.write(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WidevineCallbacks> {
            override fun createFromParcel(parcel: Parcel): WidevineCallbacks {
                // The casts to nullable types let a null come back as null, but a non-null object
                // of another type makes the cast throw ClassCastException.
                return WidevineCallbacks(
                    prepareMessageCallback = ParcelableCreator.create(parcel) as PrepareMessageCallback?,
                    prepareLicenseCallback = ParcelableCreator.create(parcel) as PrepareLicenseCallback?,
                )
            }

            override fun newArray(size: Int): Array<WidevineCallbacks?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidevineCallbacks) return false

        // Each callback is compared with its own equals, so two instances match only when both
        // pairs match.
        if (prepareMessageCallback != other.prepareMessageCallback) return false
        if (prepareLicenseCallback != other.prepareLicenseCallback) return false

        return true
    }

    override fun hashCode(): Int {
        // A null callback counts as 0, so with both null the hash is 31 * 0 + 0 = 0.
        var result = prepareMessageCallback?.hashCode() ?: 0
        result = 31 * result + (prepareLicenseCallback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WidevineCallbacks(prepareMessageCallback=$prepareMessageCallback, prepareLicenseCallback=$prepareLicenseCallback)"
    }
}
