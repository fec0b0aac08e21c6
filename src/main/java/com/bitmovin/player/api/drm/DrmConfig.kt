package com.bitmovin.player.api.drm

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

internal val defaultPrepareMessageCallback: PrepareMessageCallback? = null
internal val defaultPrepareLicenseCallback: PrepareLicenseCallback? = null
internal val defaultHttpHeaders: Map<String, String>? = null

/** Lets the app rewrite the license response before it reaches the CDM. */
fun interface PrepareLicenseCallback {
    fun prepareLicense(licenseResponse: ByteArray): ByteArray
}

/** Lets the app rewrite the license request body before it is sent. */
fun interface PrepareMessageCallback {
    fun prepareMessage(keyMessage: ByteArray): ByteArray
}

/** The DRM system of a source ([uuid]), the license server and the headers sent to it. */
abstract class DrmConfig : Parcelable {
    val licenseUrl: String?
    val uuid: UUID
    var httpHeaders: MutableMap<String, String>?
    var shouldKeepDrmSessionsAlive: Boolean
    /** Whether an offline license is renewed rather than fetched again (DrmLicenseUpdater, the DRM config's serializer). */
    var isLicenseRenewable: Boolean = false

    constructor(
        licenseUrl: String?,
        drmScheme: UUID,
        httpHeaders: MutableMap<String, String>? = null,
        shouldKeepDrmSessionsAlive: Boolean = false,
    ) {
        this.licenseUrl = licenseUrl
        this.uuid = drmScheme
        this.httpHeaders = httpHeaders
        this.shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive
    }

    protected constructor(parcel: Parcel) {
        licenseUrl = parcel.readString()
        uuid = UUID.fromString(parcel.readString())
        val headerCount = parcel.readInt()
        httpHeaders = if (headerCount < 0) null else LinkedHashMap<String, String>().apply {
            repeat(headerCount) { put(parcel.readString()!!, parcel.readString()!!) }
        }
        shouldKeepDrmSessionsAlive = parcel.readInt() != 0
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(licenseUrl)
        dest.writeString(uuid.toString())
        val headers = httpHeaders
        dest.writeInt(headers?.size ?: -1)
        headers?.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(if (shouldKeepDrmSessionsAlive) 1 else 0)
    }
}
