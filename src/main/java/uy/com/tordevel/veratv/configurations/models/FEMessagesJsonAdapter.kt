/*
 * Parses and writes FEMessages by handing each section to the adapter Moshi supplies for its type.
 * It tracks in a bitmask which of the two keys appeared. A complete object goes through the plain
 * constructor and a partial one through the cached synthetic defaults constructor.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FEMessagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FEMessages>() {

    private val options: JsonReader.Options = JsonReader.Options.of("info", "errores")

    /**
     * A nested object under info is read entirely by this delegate before the loop moves on to the
     * next key.
     */
    private val infoMessageAdapter = moshi.adapter<FEInfoMessage?>(
        FEInfoMessage::class.java,
        emptySet(),
        "info",
    )

    private val errorMessageAdapter = moshi.adapter<FEErrorMessage?>(
        FEErrorMessage::class.java,
        emptySet(),
        "error",
    )

    @Volatile
    private var constructorRef: Constructor<FEMessages>? = null

    override fun fromJson(reader: JsonReader): FEMessages {
        var info: FEInfoMessage? = null
        var error: FEErrorMessage? = null
        // Bit 1 marks info and bit 2 marks errores, so -4 means both were read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching uses the precompiled names, so keys must match exactly.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    info = infoMessageAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    error = errorMessageAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Both bits cleared: every property was read, so no defaults are needed
        if (mask == -4) {
            return FEMessages(
                info = info,
                error = error,
            )
        }

        // Example: a body with only info gives mask -2, so error takes its default of null through
        // this constructor.
        val localConstructor = constructorRef ?: FEMessages::class.java.getDeclaredConstructor(
            FEInfoMessage::class.java,
            FEErrorMessage::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            info,
            error,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: FEMessages?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        infoMessageAdapter.toJson(writer, value.info)
        writer.name("errores")
        errorMessageAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is 21 + 10 + 1, the length of GeneratedJsonAdapter(FEMessages).
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("FEMessages")
            append(')')
        }
    }
}
