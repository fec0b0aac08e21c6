/*
 * Maps OttExtAuthMessage to and from a JSON object holding six optional message strings keyed
 * "SVOD", "TVOD", "FVOD", "SLIVE", "TLIVE" and "FLIVE", plus an optional nested "boton" object.
 * fromJson reads the keys in any order into locals and clears one mask bit per key seen. After the
 * object closes, the mask decides between the direct constructor and the cached synthetic
 * default-argument constructor. toJson emits every key in the same fixed order, using one shared
 * string adapter and the PurchaseButtonConfig adapter.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * JSON Adapter for [OttExtAuthMessage].
 *
 * When any property is missing from the payload, the value is built through the
 * synthetic default-argument constructor.
 */
class OttExtAuthMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OttExtAuthMessage>() {
    /**
     * The index of each name here is the when index in fromJson and also the mask bit it clears.
     * Index 6, "boton", maps to bit 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("SVOD", "TVOD", "FVOD", "SLIVE", "TLIVE", "FLIVE", "boton")

    /**
     * All six message properties share this one nullable String adapter. The property name only
     * labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "svodErrorMessage")
    /**
     * Handles the nested "boton" object with the adapter Moshi resolves for PurchaseButtonConfig.
     */
    private val purchaseButtonConfigAdapter: JsonAdapter<PurchaseButtonConfig?> =
        moshi.adapter(
            PurchaseButtonConfig::class.java,
            emptySet(),
            "purchaseButtonConfig",
        )

    /**
     * Filled on the first read that omits a key, then reused. Being volatile, a stored value
     * becomes visible to every thread.
     */
    @Volatile
    private var cachedConstructor: Constructor<OttExtAuthMessage>? = null

    override fun fromJson(reader: JsonReader): OttExtAuthMessage {
        var svodErrorMessage: String? = null
        var tvodErrorMessage: String? = null
        var fvodErrorMessage: String? = null
        var sliveErrorMessage: String? = null
        var tliveErrorMessage: String? = null
        var fliveErrorMessage: String? = null
        var purchaseButtonConfig: PurchaseButtonConfig? = null
        // Seven properties use bits 0 to 6. Each starts set and is cleared only when its key is
        // read, whatever value was read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys keep the last value read. Keys arrive in any order because each
            // branch only sets its own local and bit.
            when (reader.selectName(options)) {
                0 -> {
                    svodErrorMessage = stringAdapter.fromJson(reader)
                    mask = mask and 0b0000001.inv()
                }
                1 -> {
                    tvodErrorMessage = stringAdapter.fromJson(reader)
                    mask = mask and 0b0000010.inv()
                }
                2 -> {
                    fvodErrorMessage = stringAdapter.fromJson(reader)
                    mask = mask and 0b0000100.inv()
                }
                3 -> {
                    sliveErrorMessage = stringAdapter.fromJson(reader)
                    mask = mask and 0b0001000.inv()
                }
                4 -> {
                    tliveErrorMessage = stringAdapter.fromJson(reader)
                    mask = mask and 0b0010000.inv()
                }
                5 -> {
                    fliveErrorMessage = stringAdapter.fromJson(reader)
                    mask = mask and 0b0100000.inv()
                }
                6 -> {
                    purchaseButtonConfig = purchaseButtonConfigAdapter.fromJson(reader)
                    mask = mask and 0b1000000.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming the name, so both name and value are
                    // skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -128 is -1 with bits 0 to 6 cleared, so all seven keys were present. For example, a
        // payload with only "boton" yields -1 with bit 6 cleared, which is -65. A payload with all
        // six strings but no "boton" yields -64. Either way the synthetic constructor is used and
        // the set bits tell Kotlin which defaults to apply. Its arguments follow the declared
        // parameter types: six Strings, the button config, the mask, then a null marker.
        return if (mask == -128) {
            OttExtAuthMessage(
                svodErrorMessage = svodErrorMessage,
                tvodErrorMessage = tvodErrorMessage,
                fvodErrorMessage = fvodErrorMessage,
                sliveErrorMessage = sliveErrorMessage,
                tliveErrorMessage = tliveErrorMessage,
                fliveErrorMessage = fliveErrorMessage,
                purchaseButtonConfig = purchaseButtonConfig,
            )
        } else {
            (
                cachedConstructor
                    ?: OttExtAuthMessage::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        PurchaseButtonConfig::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { cachedConstructor = it }
            ).newInstance(
                svodErrorMessage,
                tvodErrorMessage,
                fvodErrorMessage,
                sliveErrorMessage,
                tliveErrorMessage,
                fliveErrorMessage,
                purchaseButtonConfig,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: OttExtAuthMessage?,
    ) {
        // A null value is rejected here, so callers writing nullable values must wrap with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written even when null. Whether nulls reach the output is decided by
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("SVOD")
        stringAdapter.toJson(writer, value.svodErrorMessage)
        writer.name("TVOD")
        stringAdapter.toJson(writer, value.tvodErrorMessage)
        writer.name("FVOD")
        stringAdapter.toJson(writer, value.fvodErrorMessage)
        writer.name("SLIVE")
        stringAdapter.toJson(writer, value.sliveErrorMessage)
        writer.name("TLIVE")
        stringAdapter.toJson(writer, value.tliveErrorMessage)
        writer.name("FLIVE")
        stringAdapter.toJson(writer, value.fliveErrorMessage)
        writer.name("boton")
        purchaseButtonConfigAdapter.toJson(writer, value.purchaseButtonConfig)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OttExtAuthMessage)"
}
