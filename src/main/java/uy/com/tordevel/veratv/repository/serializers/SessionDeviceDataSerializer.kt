package uy.com.tordevel.veratv.repository.serializers

import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import uy.com.tordevel.veratv.repository.models.SessionDeviceData

/**
 * Holds one adapter for every call. Empty input returns null without reaching the adapter.
 */
object SessionDeviceDataSerializer {
    /**
     * Built once when the object is first used, not on each conversion.
     */
    private val adapter = Moshi.Builder().build()
        .adapter<SessionDeviceData>(SessionDeviceData::class.java, Util.NO_ANNOTATIONS, null)
    /**
     * Parse from json string to [SessionDeviceData] instance
     *
     * @param input
     * @return [SessionDeviceData]?
     */
    fun fromJson(input: String): SessionDeviceData? =
        if (input.isEmpty()) null
        else adapter.fromJson(input)


    /**
     * Parse from [SessionDeviceData] to json string
     *
     * @param input [SessionDeviceData]
     * @return json string
     */
    fun toJson(input: SessionDeviceData): String = adapter.toJson(input)
}
