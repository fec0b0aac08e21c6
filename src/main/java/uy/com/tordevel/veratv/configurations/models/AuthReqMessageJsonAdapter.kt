/*
 * Converts AuthReqMessage to and from JSON with Moshi over seven keys. fromJson reads six strings
 * through one shared string adapter and boton through a PurchaseButtonConfig adapter, and clears
 * one mask bit for each key seen. A complete object goes through the plain constructor. A partial
 * one goes through the defaults-aware constructor cached in constructorRef, and the mask chooses
 * which properties take defaults. toJson writes all seven keys in a fixed order.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthReqMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AuthReqMessage>() {
  /**
   * These seven indexes must line up with the when branches and mask bits below: SVOD is 0 with
   * bit 0, FVOD is 2 with bit 2, and boton is 6 with bit 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SVOD", "TVOD", "FVOD",
      "SLIVE", "TLIVE", "FLIVE", "boton")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "svodErrorMessage")

  private val purchaseButtonConfigAdapter: JsonAdapter<PurchaseButtonConfig?> =
      moshi.adapter(PurchaseButtonConfig::class.java, emptySet(), "purchaseButtonConfig")

  /**
   * It is resolved only on the first partial read and then reused. Concurrent first reads may each
   * resolve and store an equivalent Constructor.
   */
  @Volatile private var constructorRef: Constructor<AuthReqMessage>? = null

  override fun fromJson(reader: JsonReader): AuthReqMessage {
    var svodErrorMessage: String? = null
    var tvodErrorMessage: String? = null
    var fvodErrorMessage: String? = null
    var sliveErrorMessage: String? = null
    var tliveErrorMessage: String? = null
    var fliveErrorMessage: String? = null
    var purchaseButtonConfig: PurchaseButtonConfig? = null

    // All bits start set, and reading a key clears its bit, even when the value is JSON null. A
    // duplicated key overwrites the earlier value and leaves the mask unchanged.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // SVOD
          svodErrorMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // TVOD
          tvodErrorMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // FVOD
          fvodErrorMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // SLIVE
          sliveErrorMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // TLIVE
          tliveErrorMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          // FLIVE
          fliveErrorMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          // boton
          purchaseButtonConfig = purchaseButtonConfigAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has bits 0 to 6 cleared, so all seven keys were read. For example, JSON holding
    // only FVOD leaves 0xfffffffb: bit 2 is cleared, and the remaining six properties take their
    // defaults below.
    if (mask == 0xffffff80.toInt()) {
      return AuthReqMessage(
          svodErrorMessage = svodErrorMessage,
          tvodErrorMessage = tvodErrorMessage,
          fvodErrorMessage = fvodErrorMessage,
          sliveErrorMessage = sliveErrorMessage,
          tliveErrorMessage = tliveErrorMessage,
          fliveErrorMessage = fliveErrorMessage,
          purchaseButtonConfig = purchaseButtonConfig
      )
    } else {
      // The parameter types must follow the property declaration order: six Strings, then
      // PurchaseButtonConfig, then the Int mask and the constructor marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AuthReqMessage> = this.constructorRef ?:
          AuthReqMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          PurchaseButtonConfig::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow that same order. The mask tells the constructor which properties to
      // default, and null fills the marker slot.
      return localConstructor.newInstance(
          svodErrorMessage,
          tvodErrorMessage,
          fvodErrorMessage,
          sliveErrorMessage,
          tliveErrorMessage,
          fliveErrorMessage,
          purchaseButtonConfig,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthReqMessage?) {
    // toJson accepts no null object. Nullable properties inside it are still handed to their
    // adapters below.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SVOD")
    stringAdapter.toJson(writer, value_.svodErrorMessage)
    writer.name("TVOD")
    stringAdapter.toJson(writer, value_.tvodErrorMessage)
    writer.name("FVOD")
    stringAdapter.toJson(writer, value_.fvodErrorMessage)
    writer.name("SLIVE")
    stringAdapter.toJson(writer, value_.sliveErrorMessage)
    writer.name("TLIVE")
    stringAdapter.toJson(writer, value_.tliveErrorMessage)
    writer.name("FLIVE")
    stringAdapter.toJson(writer, value_.fliveErrorMessage)
    writer.name("boton")
    purchaseButtonConfigAdapter.toJson(writer, value_.purchaseButtonConfig)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AuthReqMessage").append(')') }
}
