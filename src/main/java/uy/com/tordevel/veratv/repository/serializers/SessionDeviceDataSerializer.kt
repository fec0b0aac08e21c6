package uy.com.tordevel.veratv.repository.serializers

import serialization.AdapterConfig

import jsonadapters.JsonAdapterProvider

import annotations.JsonAnnotations

import uy.com.tordevel.veratv.repository.models.SessionDeviceData

/**
 * Holds one adapter for every call. Empty input returns null without reaching the adapter.
 */
object SessionDeviceDataSerializer {
    /**
     * Built once when the object is first used, not on each conversion.
     */
    private val adapter = JsonAdapterProvider(AdapterConfig(4, 0.toByte()))
        .createAdapter(SessionDeviceData::class.java, JsonAnnotations.EMPTY, null)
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
