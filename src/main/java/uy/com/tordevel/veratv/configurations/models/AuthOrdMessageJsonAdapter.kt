/*
 * Converts AuthOrdMessage to and from JSON with Moshi. fromJson matches each key against options
 * and reads the four strings through one shared string adapter and boton through a
 * PurchaseButtonConfig adapter. Each key it reads clears one mask bit. If all five keys arrive, it
 * uses the plain constructor; otherwise it uses the defaults-aware constructor cached in
 * constructorRef, and the mask chooses which properties take defaults. toJson writes all five keys
 * in a fixed order.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthOrdMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AuthOrdMessage>() {
  /**
   * The index order here must match the when branches and mask bits in fromJson: SVOD is index 0
   * and clears bit 0, and so on up to boton at index 4 and bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SVOD", "TVOD", "SLIVE", "TLIVE",
      "boton")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "svodErrorMessage")

  private val purchaseButtonConfigAdapter: JsonAdapter<PurchaseButtonConfig?> =
      moshi.adapter(PurchaseButtonConfig::class.java, emptySet(), "purchaseButtonConfig")

  /**
   * It is looked up only when the first partial object is read. Two threads may both look it up,
   * and each stores an equivalent Constructor.
   */
  @Volatile private var constructorRef: Constructor<AuthOrdMessage>? = null

  override fun fromJson(reader: JsonReader): AuthOrdMessage {
    var svodErrorMessage: String? = null
    var tvodErrorMessage: String? = null
    var sliveErrorMessage: String? = null
    var tliveErrorMessage: String? = null
    var purchaseButtonConfig: PurchaseButtonConfig? = null

    // Every bit starts set, and each key read clears its own bit, so a bit still set marks a key
    // the JSON lacked. A key given as JSON null still clears its bit. A repeated key overwrites
    // the earlier value.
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
          // SLIVE
          sliveErrorMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // TLIVE
          tliveErrorMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // boton
          purchaseButtonConfig = purchaseButtonConfigAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared, so every key was present. For example, JSON
    // with only SVOD and boton leaves 0xffffffee, which takes the else branch with TVOD, SLIVE and
    // TLIVE defaulted.
    if (mask == 0xffffffe0.toInt()) {
      return AuthOrdMessage(
          svodErrorMessage = svodErrorMessage,
          tvodErrorMessage = tvodErrorMessage,
          sliveErrorMessage = sliveErrorMessage,
          tliveErrorMessage = tliveErrorMessage,
          purchaseButtonConfig = purchaseButtonConfig
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AuthOrdMessage> = this.constructorRef ?:
          AuthOrdMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, PurchaseButtonConfig::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          svodErrorMessage,
          tvodErrorMessage,
          sliveErrorMessage,
          tliveErrorMessage,
          purchaseButtonConfig,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthOrdMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SVOD")
    stringAdapter.toJson(writer, value_.svodErrorMessage)
    writer.name("TVOD")
    stringAdapter.toJson(writer, value_.tvodErrorMessage)
    writer.name("SLIVE")
    stringAdapter.toJson(writer, value_.sliveErrorMessage)
    writer.name("TLIVE")
    stringAdapter.toJson(writer, value_.tliveErrorMessage)
    writer.name("boton")
    purchaseButtonConfigAdapter.toJson(writer, value_.purchaseButtonConfig)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AuthOrdMessage").append(')') }
}
