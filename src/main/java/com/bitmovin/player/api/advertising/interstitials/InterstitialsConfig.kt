/*
 * Holds two optional interstitial hooks, a custom attributes mapping handler and a macro value
 * provider, set directly or through the chainable Builder. The config is Parcelable, but writing
 * stores a single int marker and reading consumes it and returns a config with both fields null,
 * so neither hook is carried through a parcel round trip.
 */
package com.bitmovin.player.api.advertising.interstitials

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.advertising.interstitials.tracking.macro.InterstitialMacroValueProvider

/**
 * Configuration used for interstitial playback
 *
 * @property customAttributesMapping handler that maps custom attributes
 * @property macroValueProvider interface to provider values for macros
 */
@Suppress("CanParcelableBeSimplified")
data class InterstitialsConfig (
    val customAttributesMapping: CustomAttributesMappingHandler? = null,
    val macroValueProvider: InterstitialMacroValueProvider? = null,
) : Parcelable {
    /**
     * Each setter returns the same Builder through apply, so calls can be chained; a field that is
     * never set keeps its DEFAULT value.
     */
    class Builder {
        private var customAttributesMapping: CustomAttributesMappingHandler? = DEFAULT.customAttributesMapping
        private var macroValueProvider: InterstitialMacroValueProvider? = DEFAULT.macroValueProvider

        /**
         * See [InterstitialsConfig.customAttributesMapping]
         */
        fun setCustomAttributesMapping(customDataMapping: CustomAttributesMappingHandler) =
            apply { this.customAttributesMapping = customDataMapping }

        /**
         * See [InterstitialsConfig.macroValueProvider]
         */
        fun setMacroValueProvider(macroValueProvider: InterstitialMacroValueProvider) =
            apply { this.macroValueProvider = macroValueProvider }

        /**
         * Builds InterstitialsConfig
         */
        fun build() =
            InterstitialsConfig(
                customAttributesMapping = customAttributesMapping,
                macroValueProvider = macroValueProvider,
            )
    }

    override fun describeContents(): Int = 0

    /**
     * Writes only the int 1; neither property is written to the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    class Creator : Parcelable.Creator<InterstitialsConfig> {
        override fun createFromParcel(parcel: Parcel): InterstitialsConfig {
            parcel.readInt()
            // Every parcel yields the no-argument config, so both fields come back null.
            return InterstitialsConfig()
        }

        override fun newArray(size: Int): Array<InterstitialsConfig?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InterstitialsConfig> = Creator()
    }
}
