package com.bitmovin.player.core.offline4

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.core.source.ParcelableCreator
import java.io.File

/**
 * Configuration data used to initialize the internal offline content.
 */
public class OfflineContentConfig(
    /**
     * The id of the DRM content or null if the media is not DRM-protected.
     */
    public val drmId: ByteArray?,

    /**
     * The root cache directory.
     */
    public val cacheDirectory: File,

    /**
     * The file of the current track state.
     */
    public val trackStateFile: File?,

    /**
     * Player settings setting if buffering is only restricted to offline data or not.
     */
    public val restrictToOffline: Boolean,

    /**
     * The callback to determine the resource identifier.
     */
    public val resourceIdentifierCallback: ResourceIdentifierCallback?,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing either side alone
     * corrupts every later field.
     */
    private object ParcelCreator : Parcelable.Creator<OfflineContentConfig> {
        override fun createFromParcel(parcel: Parcel): OfflineContentConfig = OfflineContentConfig(
            parcel.createByteArray(),
            parcel.readSerializable() as File,
            parcel.readSerializable() as File?,
            parcel.readInt() != 0,
            ParcelableCreator.CREATOR.create(parcel) as ResourceIdentifierCallback?,
        )

        override fun newArray(size: Int): Array<OfflineContentConfig?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    /**
     * Write order: drmId, cacheDirectory, trackStateFile, restrictToOffline, callback. It must
     * stay in step with ParcelCreator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(drmId)
        dest.writeSerializable(cacheDirectory)
        dest.writeSerializable(trackStateFile)
        // The boolean is written as 1 or 0. The reader treats any non-zero value as true.
        dest.writeInt(if (restrictToOffline) 1 else 0)
        ParcelableCreator.CREATOR.write(resourceIdentifierCallback, dest, flags)
    }

    public companion object {
        /**
         * Create Configuration from an existing source config.
         */
        public fun fromSourceConfig(
            config: OfflineSourceConfig,
        ): OfflineContentConfig = OfflineContentConfig(
            config.drmId,
            config.cacheDirectory,
            config.trackStateFile,
            config.isRestrictToOffline,
            config.resourceIdentifierCallback,
        )

        /**
         * A creator to create [OfflineContentConfig] from [Parcel].
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<OfflineContentConfig> =
            ParcelCreator
    }
}
