/*
 * Reads and writes LayoutMain as a one-key JSON object that maps "id_lista_banners" to banners.
 * Reading skips every other key and throws if that key is absent or null. Writing always emits the
 * single key.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutMainJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LayoutMain>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id_lista_banners")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "banners")

  override fun fromJson(reader: JsonReader): LayoutMain {
    var banners: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here instead of reaching the non-null constructor argument.
        0 -> banners = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banners",
            "id_lista_banners", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is detected only after the whole object is consumed, so unknown keys that follow the
    // wanted one are still skipped first.
    return LayoutMain(
        banners = banners ?: throw Util.missingProperty("banners", "id_lista_banners", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: LayoutMain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id_lista_banners")
    stringAdapter.toJson(writer, value_.banners)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LayoutMain")
      .append(')') }
}
