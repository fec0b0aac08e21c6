/*
 * Holds a single offline tweak: whether DRM licenses are handled automatically, which defaults to
 * true. It is written to a parcel as one int.
 */
package com.bitmovin.player.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.config.Configuration

class OfflineTweaksConfiguration(
    val shouldAutomaticallyHandleDrmLicenses: Boolean = true
) : Configuration() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (shouldAutomaticallyHandleDrmLicenses) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineTweaksConfiguration> =
            object : Parcelable.Creator<OfflineTweaksConfiguration> {
                override fun createFromParcel(parcel: Parcel): OfflineTweaksConfiguration {
                    // Any nonzero int reads back as true, which matches the 1 or 0 written above.
                    // This reader consumes exactly one int, and OfflineConfiguration relies on
                    // that when it reads its embedded tweaks.
                    return OfflineTweaksConfiguration(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<OfflineTweaksConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
