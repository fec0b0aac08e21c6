/*
 * Carries the limits and conditions for offline downloads: how many downloads and segment
 * downloads may run at once, the download requirements, and the tweaks. It writes all of these to
 * an Android parcel and reads them back in a fixed order.
 */
package com.bitmovin.player.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.config.Configuration
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.google.android.exoplayer2.scheduler.Requirements

class OfflineConfiguration(
    var maxSimultaneousDownloads: Int = 3,

    var maxSimultaneousSegmentDownloads: Int = 3,

    var requirements: Requirements = BitmovinDownloadService.DEFAULT_REQUIREMENTS,

    /**
     * Tweaks for the offline handling.
     */
    val tweaksConfiguration: OfflineTweaksConfiguration = OfflineTweaksConfiguration()
) : Configuration() {
    /**
     * The write order must match the argument order read in createFromParcel, because a parcel is
     * read back strictly in sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxSimultaneousDownloads)
        out.writeInt(maxSimultaneousSegmentDownloads)
        out.writeParcelable(requirements, flags)
        // The tweaks are written inline rather than through writeParcelable. For that reason they
        // are read back by calling the tweaks CREATOR directly, not with readParcelable.
        tweaksConfiguration.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineConfiguration> =
            object : Parcelable.Creator<OfflineConfiguration> {
                override fun createFromParcel(parcel: Parcel): OfflineConfiguration {
                    return OfflineConfiguration(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readParcelable(OfflineConfiguration::class.java.classLoader),
                        OfflineTweaksConfiguration.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<OfflineConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
