package com.bitmovin.player.api.drm

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.C
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import java.util.UUID

/** This configuration object allows playing DRM protected content using Microsoft® PlayReady.
 *
 * @param licenseUrl Sets the URL of the DRM license server.
 * @param httpHeaders Sets the HTTP headers sent along with license requests to the specified URL.
 * @param prepareMessageCallback Sets a [PrepareMessageCallback] that allows custom parsing of a license
 * [ByteArray] before it is posted to a remote URL.
 * @param prepareLicenseCallback Sets a [PrepareLicenseCallback] that allows custom license key request creation.
 * @param shouldKeepDrmSessionsAlive Determines if DRM sessions should be kept alive. If enabled, sessions do not get
 * closed and keys should be made persistent using the code response in [PrepareLicenseCallback].
 */
public class PlayReadyConfig : DrmConfig {
    public val prepareMessageCallback: PrepareMessageCallback?
    public val prepareLicenseCallback: PrepareLicenseCallback?

    /**
     * Builder for creating a [PlayReadyConfig].
     */
    public class Builder {
        // Same defaults as the constructor, so build() with no setters equals calling the
        // constructor with only a URL.
        private var shouldKeepDrmSessionsAlive: Boolean = false
        private var prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback
        private var prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback
        private var httpHeaders: Map<String, String>? = defaultHttpHeaders

        /**
         * Create a [PlayReadyConfig] with the configured parameters.
         *
         * @param licenseUrl Sets the URL of the DRM license server.
         */
        public fun build(licenseUrl: String?): PlayReadyConfig = PlayReadyConfig(
            licenseUrl,
            prepareMessageCallback,
            prepareLicenseCallback,
            httpHeaders,
            shouldKeepDrmSessionsAlive,
        )

        /**
         * Sets a [PrepareMessageCallback] that allows custom parsing of a license [ByteArray] before it is posted to a
         * remote URL.
         *
         * @param prepareMessageCallback See [PrepareMessageCallback].
         */
        public fun setPrepareMessageCallback(
            prepareMessageCallback: PrepareMessageCallback?,
        ): Builder = apply { this.prepareMessageCallback = prepareMessageCallback }

        /**
         * Sets a [PrepareLicenseCallback] that allows custom license key request creation.
         *
         * @param prepareLicenseCallback See [PrepareLicenseCallback].
         */
        public fun setPrepareLicenseCallback(
            prepareLicenseCallback: PrepareLicenseCallback?,
        ): Builder = apply { this.prepareLicenseCallback = prepareLicenseCallback }

        /**
         * Sets the HTTP headers sent along with license requests to the specified URL.
         *
         * @param httpHeaders See HTTP headers.
         */
        public fun setHttpHeaders(httpHeaders: Map<String, String>?): Builder = apply {
            this.httpHeaders = httpHeaders
        }

        /**
         * Determines if DRM sessions should be kept alive. If enabled, sessions do not get closed and keys should be
         * made persistent using the code response in [prepareLicenseCallback]. See [PrepareLicenseCallback] for
         * details about making keys persistent.
         *
         * @param shouldKeepDrmSessionsAlive See DRM session alive.
         */
        public fun setShouldKeepDrmSessionsAlive(shouldKeepDrmSessionsAlive: Boolean): Builder = apply {
            this.shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive
        }
    }

    /**
     * Only the URL and scheme go to the base constructor; headers and keep-alive are assigned to
     * the base properties in the body after super returns.
     */
    public constructor(
        /**
         * Sets the URL of the DRM license server.
         */
        licenseUrl: String?,
        /**
         * Sets a [PrepareMessageCallback] that allows custom parsing of a license [ByteArray] before it is posted to a
         * remote URL.
         */
        prepareMessageCallback: PrepareMessageCallback? = defaultPrepareMessageCallback,
        /**
         * Sets a [PrepareLicenseCallback] that allows custom license key request creation.
         */
        prepareLicenseCallback: PrepareLicenseCallback? = defaultPrepareLicenseCallback,
        /**
         * Sets the HTTP headers sent along with license requests to the specified URL.
         */
        httpHeaders: Map<String, String>? = defaultHttpHeaders,
        /**
         * Determines if DRM sessions should be kept alive. If enabled, sessions do not get closed and keys should be
         * made persistent using the code response in [PrepareLicenseCallback].
         */
        shouldKeepDrmSessionsAlive: Boolean = false,
    ) : super(licenseUrl, UUID) {
        this.prepareMessageCallback = prepareMessageCallback
        this.prepareLicenseCallback = prepareLicenseCallback
        // A fresh mutable copy, so later edits to the caller's map do not reach the config; a null
        // map stays null.
        this.httpHeaders = httpHeaders?.toMutableMap()
        this.shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive
    }

    /**
     * Reads the message callback before the license callback, matching writeToParcel; this is the
     * reverse of NagraConnectConfig, so the two parcel layouts are not interchangeable.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        val messageCallbackClassLoader = PrepareMessageCallback::class.java.classLoader
        // The class-typed readParcelable overload exists only from API level 33; lower levels use
        // the untyped one. The cast below turns an entry of the wrong type into null.
        val messageCallbackParcelable: Parcelable? = if (EnvironmentUtil.buildSdkInt >= 33) {
            parcel.readParcelable(messageCallbackClassLoader, Parcelable::class.java)
        } else {
            parcel.readParcelable<Parcelable>(messageCallbackClassLoader)
        }
        // A callback that was not Parcelable was written as null, so after a round trip it is null
        // here.
        prepareMessageCallback = messageCallbackParcelable as? PrepareMessageCallback

        val licenseCallbackClassLoader = PrepareLicenseCallback::class.java.classLoader
        val licenseCallbackParcelable: Parcelable? = if (EnvironmentUtil.buildSdkInt >= 33) {
            parcel.readParcelable(licenseCallbackClassLoader, Parcelable::class.java)
        } else {
            parcel.readParcelable<Parcelable>(licenseCallbackClassLoader)
        }
        prepareLicenseCallback = licenseCallbackParcelable as? PrepareLicenseCallback
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        // Must stay in the same order as the reads in the parcel constructor.
        dest.writeParcelable(prepareMessageCallback as? Parcelable, flags)
        dest.writeParcelable(prepareLicenseCallback as? Parcelable, flags)
    }

    public companion object {
        @JvmField
        public val UUID: UUID = C.PLAYREADY_UUID

        @JvmField
        public val CREATOR = object : Parcelable.Creator<PlayReadyConfig> {
            override fun createFromParcel(parcel: Parcel) = PlayReadyConfig(parcel)
            override fun newArray(size: Int): Array<PlayReadyConfig?> = arrayOfNulls(size)
        }
    }
}
