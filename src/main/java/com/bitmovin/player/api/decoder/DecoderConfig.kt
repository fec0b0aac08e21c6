package com.bitmovin.player.api.decoder

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.core.source.ParcelableCreator

/**
 * Configuration for the decoder.
 * High level interface that allows configuring:
 * * Decoder priority
 */
data class DecoderConfig(
    val decoderPriorityProvider: DecoderPriorityProvider? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only this one value. It must stay paired with
        // ParcelableCreator.CREATOR.create in createFromParcel.
        ParcelableCreator.CREATOR.write(decoderPriorityProvider, dest, flags)
    }

    /**
     * Builder for creating instances of [DecoderConfig].
     */
    class Builder {
        /**
         * Starts from DEFAULT, so build() without any setter reproduces DEFAULT's provider.
         */
        private var decoderPriorityProvider = DEFAULT.decoderPriorityProvider

        /**
         * Builds and returns an instance of [DecoderConfig].
         */
        fun build(): DecoderConfig {
            return DecoderConfig(decoderPriorityProvider)
        }

        /**
         * Sets the [DecoderPriorityProvider], providing a way to prioritize the order in which decoders are selected.
         */
        fun setDecoderPriorityProvider(decoderPriorityProvider: DecoderPriorityProvider) = apply {
            this.decoderPriorityProvider = decoderPriorityProvider
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecoderConfig> = Creator()

        /** The decoder config a player uses unless told otherwise: no priority override. */
        @JvmField
        val DEFAULT = DecoderConfig()
    }

    internal class Creator : Parcelable.Creator<DecoderConfig> {

        override fun createFromParcel(parcel: Parcel): DecoderConfig {
            // The nullable cast lets null through, but any other non-provider value fails here
            // with a ClassCastException.
            return DecoderConfig(
                ParcelableCreator.CREATOR.create(parcel) as DecoderPriorityProvider?
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DecoderConfig?>(size)
    }
}
