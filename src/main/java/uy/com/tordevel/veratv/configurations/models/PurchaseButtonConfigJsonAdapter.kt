/*
 * Translates PurchaseButtonConfig to and from a JSON object with optional "texto" and "accion"
 * string keys. One nullable String adapter serves both properties. fromJson records the keys it
 * saw in a two-bit mask and then builds the value either directly or through the cached synthetic
 * default-argument constructor. toJson always writes both keys.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Obtained through Moshi and reused, so its state is limited to the options, the string adapter
 * and the constructor cache.
 */
class PurchaseButtonConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseButtonConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("texto", "accion")

    /**
     * Reads and writes both "texto" and "accion", since both properties are nullable Strings.
     */
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    /**
     * Looked up once when a payload first omits a key. Volatile makes the stored constructor
     * visible to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<PurchaseButtonConfig>? = null

    override fun fromJson(reader: JsonReader): PurchaseButtonConfig {
        var message: String? = null
        var flowAction: String? = null
        // Bit 0 tracks "texto" and bit 1 tracks "accion". A set bit means the key was never read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = messageAdapter.fromJson(reader)
                    mask = mask and 0b01.inv()
                }
                1 -> {
                    flowAction = messageAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }
                -1 -> {
                    // An unmatched name remains pending after selectName, so it is skipped along
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing properties go through the synthetic default-argument constructor.
        return if (mask == -4) {
            // Reached only when both keys appeared, because -4 is -1 with bits 0 and 1 cleared. If
            // only "texto" is present the mask is -2, so bit 1 stays set and the synthetic
            // constructor gives flowAction its default.
            PurchaseButtonConfig(message, flowAction)
        } else {
            (
                cachedConstructor
                    ?: PurchaseButtonConfig::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { cachedConstructor = it }
            ).newInstance(message, flowAction, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PurchaseButtonConfig?,
    ) {
        // Nullable writes must go through the nullSafe() wrapper, which keeps null away from this
        // method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written. Null values are emitted or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("texto")
        messageAdapter.toJson(writer, value.message)
        writer.name("accion")
        messageAdapter.toJson(writer, value.flowAction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseButtonConfig)"
}
