package com.bitmovin.player.api.drm

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.drm2.DrmSchemes
import java.util.UUID

/**
 * Configuration object used to set up playback of a DRM protected stream using the Nagra Connect DRM encryption system.
 *
 * @param licenseUrl Sets the URL of the DRM license server.
 * @param operatorVault Sets the operator vault.
 * @param prepareMessageCallback Sets the [PrepareMessageCallback] that allows custom license request creation.
 * @param prepareLicenseCallback Sets the [PrepareLicenseCallback] that allows custom license server response parsing.
 * @param httpHeaders Sets the HTTP headers sent along with license requests to the specified URL.
 * @param shouldKeepDrmSessionsAlive Determines if DRM sessions should be kept alive. If enabled, sessions do not get
 * closed and keys should be made persistent using the code response in [PrepareLicenseCallback].
 */
class NagraConnectConfig : DrmConfig {
    /**
     * Required at construction, and the parcel constructor rejects a parcel without it.
     */
    val operatorVault: String
    val prepareLicenseCallback: PrepareLicenseCallback?
    val prepareMessageCallback: PrepareMessageCallback?

    constructor(
        licenseUrl: String,
        operatorVault: String,
        prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback,
        prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback,
        httpHeaders: Map<String, String>? = defaultHttpHeaders,
        shouldKeepDrmSessionsAlive: Boolean = false,
    ) : super(
        licenseUrl = licenseUrl,
        drmScheme = UUID,
        httpHeaders = httpHeaders?.toMutableMap(),
        shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive,
    ) {
        this.operatorVault = operatorVault
        this.prepareMessageCallback = prepareMessageCallback
        this.prepareLicenseCallback = prepareLicenseCallback
    }

    /**
     * Builder for creating a [NagraConnectConfig].
     */
    class Builder {
        /**
         * Same defaults as the constructor, so build() with no setters equals calling the
         * constructor with only the URL and vault.
         */
        private var shouldKeepDrmSessionsAlive: Boolean = false
        private var prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback
        private var prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback
        private var httpHeaders: Map<String, String>? = defaultHttpHeaders

        /**
         * Create a [NagraConnectConfig] with the configured parameters.
         *
         * @param licenseUrl Sets the URL of the DRM license server.
         * @param operatorVault Sets the operator vault.
         */
        fun build(licenseUrl: String, operatorVault: String) = NagraConnectConfig(
            licenseUrl,
            operatorVault,
            prepareMessageCallback,
            prepareLicenseCallback,
            httpHeaders,
            shouldKeepDrmSessionsAlive,
        )

        /**
         * Sets the [PrepareMessageCallback] that allows custom license request creation.
         *
         * @param prepareMessageCallback See [PrepareMessageCallback].
         */
        fun setPrepareMessageCallback(
            prepareMessageCallback: PrepareMessageCallback?,
        ): Builder = also { it.prepareMessageCallback = prepareMessageCallback }

        /**
         * Sets the [PrepareLicenseCallback] that allows custom license server response parsing.
         *
         * @param prepareLicenseCallback See [PrepareLicenseCallback].
         */
        fun setPrepareLicenseCallback(
            prepareLicenseCallback: PrepareLicenseCallback?,
        ): Builder = also { it.prepareLicenseCallback = prepareLicenseCallback }

        /**
         * Sets the HTTP headers sent along with license requests to the specified URL.
         *
         * @param httpHeaders See HTTP headers.
         */
        fun setHttpHeaders(
            httpHeaders: Map<String, String>?,
        ): Builder = also { it.httpHeaders = httpHeaders }

        /**
         * Determines if DRM sessions should be kept alive. If enabled, sessions do not get closed and keys should be
         * made persistent using the code response in [prepareLicenseCallback]. See [PrepareLicenseCallback] for
         * details about making keys persistent.
         *
         * @param shouldKeepDrmSessionsAlive See DRM session alive.
         */
        fun setShouldKeepDrmSessionsAlive(
            shouldKeepDrmSessionsAlive: Boolean,
        ): Builder = also { it.shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: base fields, operator vault,
     * license callback, then message callback. Changing one side without the other shifts every
     * later read.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        // The vault is always written non-null, so a null here means the parcel was not written by
        // this class, and construction fails with IllegalStateException.
        operatorVault = parcel.readString()
            ?: throw IllegalStateException("Could not get operator vault from parcel.")

        val licenseCallbackClassLoader = PrepareLicenseCallback::class.java.classLoader
        // The class-typed readParcelable overload exists only from API level 33; lower levels use
        // the untyped one. Either way the result is cast below, so an entry of the wrong type
        // yields null instead of throwing.
        val licenseCallbackParcelable: Parcelable? = if (EnvironmentUtil.buildSdkInt >= 33) {
            parcel.readParcelable(licenseCallbackClassLoader, Parcelable::class.java)
        } else {
            parcel.readParcelable<Parcelable>(licenseCallbackClassLoader)
        }
        // A callback that was not Parcelable was written as null, so after a round trip the config
        // has no license callback.
        prepareLicenseCallback = licenseCallbackParcelable as? PrepareLicenseCallback

        val messageCallbackClassLoader = PrepareMessageCallback::class.java.classLoader
        val messageCallbackParcelable: Parcelable? = if (EnvironmentUtil.buildSdkInt >= 33) {
            parcel.readParcelable(messageCallbackClassLoader, Parcelable::class.java)
        } else {
            parcel.readParcelable<Parcelable>(messageCallbackClassLoader)
        }
        prepareMessageCallback = messageCallbackParcelable as? PrepareMessageCallback
    }

    override fun toString(): String =
        "NagraConnectConfig(licenseUrl=$licenseUrl, httpHeaders=$httpHeaders, " +
            "isLicenseRenewable=$isLicenseRenewable, shouldKeepDrmSessionsAlive=$shouldKeepDrmSessionsAlive, " +
            "operatorVault='$operatorVault', prepareMessageCallback=$prepareMessageCallback, " +
            "prepareLicenseCallback=$prepareLicenseCallback)"

    /**
     * Order must mirror the parcel constructor: base fields, vault, license callback, then message
     * callback.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(operatorVault)
        // The as? cast turns a non-Parcelable callback into null, which writeParcelable records as
        // a null entry.
        dest.writeParcelable(prepareLicenseCallback as? Parcelable, flags)
        dest.writeParcelable(prepareMessageCallback as? Parcelable, flags)
    }

    companion object {
        @JvmField
        val UUID: UUID = DrmSchemes.nagraUuid()

        @JvmField
        val CREATOR = object : Parcelable.Creator<NagraConnectConfig> {
            override fun createFromParcel(parcel: Parcel): NagraConnectConfig {
                return NagraConnectConfig(parcel)
            }

            override fun newArray(size: Int): Array<NagraConnectConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
