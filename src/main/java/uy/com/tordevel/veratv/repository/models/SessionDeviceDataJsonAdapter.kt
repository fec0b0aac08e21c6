/*
 * Moshi JSON adapter for SessionDeviceData that reads and writes a single object with one required
 * device_display_data field. The field's value is handled by the adapter Moshi supplies for
 * DeviceDisplayData.
 */
package uy.com.tordevel.veratv.repository.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionDeviceDataJsonAdapter(moshi: Moshi) : JsonAdapter<SessionDeviceData>() {
    /**
     * Options lets selectName match the key by index: 0 for device_display_data and -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_display_data")

    private val deviceDisplayDataAdapter: JsonAdapter<DeviceDisplayData> =
        moshi.adapter<DeviceDisplayData>(DeviceDisplayData::class.java, emptySet(),
        "deviceDisplayData")

    override fun fromJson(reader: JsonReader): SessionDeviceData {
        var deviceDisplayData: DeviceDisplayData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the field is rejected rather than stored.
                0 -> deviceDisplayData = deviceDisplayDataAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deviceDisplayData", "device_display_data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared in the object, construction fails with a missing-property
        // error.
        return SessionDeviceData(
            deviceDisplayData = deviceDisplayData ?: throw
                Util.missingProperty("deviceDisplayData", "device_display_data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SessionDeviceData?) {
        // Null values are refused, so callers must wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_display_data")
        deviceDisplayDataAdapter.toJson(writer, value.deviceDisplayData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"SessionDeviceData"})"
}
