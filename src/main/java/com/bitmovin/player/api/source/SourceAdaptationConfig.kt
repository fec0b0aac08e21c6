package com.bitmovin.player.api.source

import android.os.Parcel
import android.os.Parcelable

/**
 * Configuration for the adaptation of a source.
 *
 * @property bandwidthFractionAvailableToUse Define a specific fraction of the bandwidth to be used by the adaptive
 *  source.
 *  Example: set it to 0.5f to use 50% of the available bandwidth.
 */
data class SourceAdaptationConfig(
    val bandwidthFractionAvailableToUse: Float? = null
) : Parcelable {

    class Builder {
        /**
         * Starts from the default config's value, which is null.
         */
        private var bandwidthFractionAvailableToUse: Float? =
                default.bandwidthFractionAvailableToUse

        /**
         * Define a specific fraction of the bandwidth to be used by the adaptive
         * source.
         * Example: set it to 0.5f to use 50% of the available bandwidth.
         */
        fun setBandwidthFractionAvailableToUse(bandwidthFractionAvailableToUse: Float?) = apply {
            this.bandwidthFractionAvailableToUse = bandwidthFractionAvailableToUse
        }

        fun build(): SourceAdaptationConfig = SourceAdaptationConfig(
                bandwidthFractionAvailableToUse
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A 0 or 1 flag precedes the float so null survives parceling; the order must match
        // createFromParcel.
        when (bandwidthFractionAvailableToUse) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeFloat(bandwidthFractionAvailableToUse)
            }
        }
    }

    class Creator : Parcelable.Creator<SourceAdaptationConfig> {
        override fun createFromParcel(parcel: Parcel): SourceAdaptationConfig = with(parcel) {
            SourceAdaptationConfig(
                    when (readInt()) {
                        0 -> null
                        else -> readFloat()
                    }
            )
        }

        override fun newArray(size: Int): Array<SourceAdaptationConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SourceAdaptationConfig> = Creator()
    }
}

/**
 * Shared instance supplying the Builder defaults.
 */
private val default = SourceAdaptationConfig()
