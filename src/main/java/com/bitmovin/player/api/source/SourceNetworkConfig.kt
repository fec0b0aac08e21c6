package com.bitmovin.player.api.source

import android.os.Parcel
import android.os.Parcelable

/**
 * Configuration for the networking attributes of a source.
 *
 * @property engine Network engine to be used by the player to fetch network resources.
 */
data class SourceNetworkConfig(
    val engine: NetworkEngine = NetworkEngine.HttpURLConnection()
) : Parcelable {

    class Builder {
        /**
         * Same default as the constructor: HttpURLConnection without cross-protocol redirects.
         */
        private var engine: NetworkEngine = NetworkEngine.HttpURLConnection()

        /**
         * Network engine to be used by the player to fetch network resources.
         */
        fun setEngine(engine: NetworkEngine) = apply {
            this.engine = engine
        }

        fun build(): SourceNetworkConfig = SourceNetworkConfig(
            engine
        )
    }

    override fun describeContents() = 0

    /**
     * Only a marker int is written; the engine is not part of the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(1)
    }

    class Creator : Parcelable.Creator<SourceNetworkConfig> {
        override fun createFromParcel(parcel: Parcel): SourceNetworkConfig = with(parcel) {
            // Consumes the marker, then rebuilds with the default engine, whatever engine was
            // sent.
            readInt()
            SourceNetworkConfig()
        }

        override fun newArray(size: Int): Array<SourceNetworkConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SourceNetworkConfig> = Creator()
    }
}
