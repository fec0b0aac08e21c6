/*
 * Converts LayoutSectionAccessButton to and from JSON. fromJson reads the two keys in any order
 * into locals and records in a bitmask which ones appeared. When both appear, it calls the
 * constructor directly; otherwise it calls Kotlin's default-argument constructor through
 * reflection, so missing properties take their declared defaults. toJson writes both keys in a
 * fixed order.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LayoutSectionAccessButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LayoutSectionAccessButton>() {
    /**
     * Each key's position in this list is the value selectName returns, so the when branches 0 and
     * 1 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("texto", "accion")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * The reflective constructor is looked up on the first partial object and then reused; racing
     * threads may each look it up and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<LayoutSectionAccessButton>? = null

    override fun fromJson(reader: JsonReader): LayoutSectionAccessButton {
        var label: String? = null
        var action: String? = null
        // All bits set means every parameter uses its default; each key read clears its own bit,
        // with "texto" on bit 0 and "accion" on bit 1.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    action = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // An unknown key has both its name and its value skipped, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both keys clears bits 0 and 1, giving 0xfffffffc; reading only "texto" leaves
        // 0xfffffffe, which sends action to its default.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return LayoutSectionAccessButton(
                label = label,
                action = action,
            )
        } else {
            // The parameter types must match the primary constructor in order, followed by the Int
            // mask and the default-constructor marker.
            val localConstructor: Constructor<LayoutSectionAccessButton> = this.constructorRef ?:
                LayoutSectionAccessButton::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                label,
                action,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LayoutSectionAccessButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("texto")
        this.stringAdapter.toJson(writer, value_.label)
        writer.name("accion")
        this.stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length of "GeneratedJsonAdapter(LayoutSectionAccessButton)": 21
     * + 25 + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LayoutSectionAccessButton").append(')')
    }
}
