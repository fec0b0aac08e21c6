/*
 * Reads and writes LayoutMenu as a JSON object whose required "items" array is handled by the
 * adapter Moshi supplies for lists of LayoutMenuItem. Unknown keys are skipped, and writing always
 * emits the single "items" key.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LayoutMenuJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LayoutMenu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The parameterized List<LayoutMenuItem> type lets Moshi resolve the element adapter for
   * LayoutMenuItem.
   */
  private val listOfLayoutMenuItemAdapter: JsonAdapter<List<LayoutMenuItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayoutMenuItem::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): LayoutMenu {
    var items: List<LayoutMenuItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "items" throws immediately; an empty array is accepted and yields an empty list.
        0 -> items = listOfLayoutMenuItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "items" throws only after the object has been fully read.
    return LayoutMenu(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: LayoutMenu?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfLayoutMenuItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LayoutMenu").append(')') }
}
