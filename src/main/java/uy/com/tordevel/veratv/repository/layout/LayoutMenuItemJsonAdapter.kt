/*
 * Converts LayoutMenuItem to and from JSON where every key is optional and may be null. fromJson
 * records in a bitmask which keys appeared. When all six did, it calls the constructor directly.
 * Otherwise it calls the Kotlin default-argument constructor through reflection, so absent fields
 * take their declared defaults. That reflective constructor is looked up once and cached in
 * constructorRef.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LayoutMenuItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LayoutMenuItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "android", "link",
      "tipo_seccion", "icono")

  /**
   * Typed as nullable, so JSON nulls are accepted for every string field instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableAndroidMenuAdapter: JsonAdapter<AndroidMenu?> =
      moshi.adapter(AndroidMenu::class.java, emptySet(), "android")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LayoutMenuItem>? = null

  override fun fromJson(reader: JsonReader): LayoutMenuItem {
    var id: String? = null
    var text: String? = null
    var android: AndroidMenu? = null
    var link: String? = null
    var cdsSectionType: String? = null
    var imageIconUrl: String? = null
    // Bit i stays set while key i is unseen; for example, if only "id" and "link" are present,
    // bits 0 and 3 are cleared, leaving 0xfffffff6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null replaces the
          // default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          android = nullableAndroidMenuAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          link = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          cdsSectionType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          imageIconUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means the low six bits are all cleared, that is, every key was present.
    return if (mask0 == 0xffffffc0.toInt()) {
      LayoutMenuItem(
          id = id,
          text = text,
          android = android,
          link = link,
          cdsSectionType = cdsSectionType,
          imageIconUrl = imageIconUrl
      )
    } else {
      // The parameter list must match the synthetic constructor: the six fields, then the mask
      // int, then the marker. Adding a field changes both this list and the mask width.
      val localConstructor = constructorRef ?: LayoutMenuItem::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          AndroidMenu::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          id,
          text,
          android,
          link,
          cdsSectionType,
          imageIconUrl,
          mask0,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: LayoutMenuItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("android")
    nullableAndroidMenuAdapter.toJson(writer, value_.android)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("tipo_seccion")
    stringAdapter.toJson(writer, value_.cdsSectionType)
    writer.name("icono")
    stringAdapter.toJson(writer, value_.imageIconUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LayoutMenuItem").append(')') }
}
