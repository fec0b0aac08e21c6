/*
 * Configures Widevine DRM and makes it Parcelable. DrmConfig's parcel constructor and
 * writeToParcel handle the shared fields, and this class appends only preferredSecurityLevel after
 * them, so the read order in the private constructor must match the write order.
 */
package com.bitmovin.player.api.drm

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.C
import java.util.UUID

/** Widevine DRM: the license server URL, its headers and the request/response callbacks. */
class WidevineConfig : DrmConfig {
    /**
     * Neither callback is written to the parcel, so a config rebuilt through CREATOR has both at
     * their null defaults.
     */
    var prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback
    var prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback
    var preferredSecurityLevel: String? = null

    constructor(licenseUrl: String?) : super(licenseUrl, UUID)

    private constructor(parcel: Parcel) : super(parcel) {
        preferredSecurityLevel = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(preferredSecurityLevel)
    }

    companion object {
        @JvmField
        val UUID: UUID = C.WIDEVINE_UUID

        @JvmField
        val CREATOR = object : Parcelable.Creator<WidevineConfig> {
            override fun createFromParcel(parcel: Parcel) = WidevineConfig(parcel)
            override fun newArray(size: Int): Array<WidevineConfig?> = arrayOfNulls(size)
        }
    }
}
