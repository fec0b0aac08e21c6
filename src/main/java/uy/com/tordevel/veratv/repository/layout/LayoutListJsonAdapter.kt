/*
 * Converts LayoutList values to and from JSON objects with eleven keys, each mapped to a required
 * string property. Reading matches each key by index against the options table and stores its
 * value in a local. The LayoutList is built only after the closing brace, so a missing key fails
 * at the end while an explicit null fails at once. Writing emits all eleven keys in a fixed order
 * through the same string adapter. The JSON keys "etiqueta" and "imagen" feed the properties tag
 * and image.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LayoutList>() {
  /**
   * The order here fixes the indices that fromJson matches: index 9 is "etiqueta" and 10 is
   * "imagen", so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "id", "link",
      "packageId", "subtitle", "categoryId", "groupId", "orientation", "etiqueta", "imagen")

  /**
   * One non-null String adapter serves all eleven fields; the "type" argument only names the
   * property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Keys may arrive in any order, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): LayoutList {
    var type: String? = null
    var title: String? = null
    var id: String? = null
    var link: String? = null
    var packageId: String? = null
    var subtitle: String? = null
    var categoryId: String? = null
    var groupId: String? = null
    var orientation: String? = null
    var tag: String? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key throws right away, naming both the Kotlin property and the JSON
        // key.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        4 -> packageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageId",
            "packageId", reader)
        5 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)
        6 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "categoryId", reader)
        7 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "groupId", reader)
        8 -> orientation = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orientation", "orientation", reader)
        // Errors report "tag" as the property and "etiqueta" as the JSON key.
        9 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "etiqueta",
            reader)
        10 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "imagen", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on the next key, so an unknown
          // key never causes an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are reported only here, after endObject; an object lacking "imagen"
    // is read in full before the missing image throws.
    return LayoutList(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        packageId = packageId ?: throw Util.missingProperty("packageId", "packageId", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        orientation = orientation ?: throw Util.missingProperty("orientation", "orientation",
            reader),
        tag = tag ?: throw Util.missingProperty("tag", "etiqueta", reader),
        image = image ?: throw Util.missingProperty("image", "imagen", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: LayoutList?) {
    // Null input is rejected; to write nullable values, callers need the nullSafe wrapper named in
    // the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("packageId")
    stringAdapter.toJson(writer, value_.packageId)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    // Writing under the JSON names rather than the property names lets fromJson read this output
    // back.
    writer.name("etiqueta")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("imagen")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LayoutList").append(')') }
}
