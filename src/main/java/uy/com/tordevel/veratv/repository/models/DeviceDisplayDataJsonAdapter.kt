/*
 * Converts DeviceDisplayData to and from JSON for Moshi. fromJson walks the object's keys and
 * reads name and platform through one shared String adapter. It skips any other key and builds the
 * object once both fields were seen. toJson writes the two fields in a fixed order and rejects a
 * null value.
 */
package uy.com.tordevel.veratv.repository.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class DeviceDisplayDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceDisplayData>() {

  /**
   * The position in this list is what selectName returns, so 0 means name and 1 means platform.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "platform")

  private val stringAdapter: JsonAdapter<String>

  init {

    stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
  }

  override fun fromJson(reader: JsonReader): DeviceDisplayData {
    var name: String? = null
    var platform: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for either key throws at once, and a key given twice keeps its last
      // value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> platform = stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object throws missingProperty here, after the whole object has been
    // read.
    return DeviceDisplayData(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceDisplayData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("DeviceDisplayData").append(')')
  }
}
