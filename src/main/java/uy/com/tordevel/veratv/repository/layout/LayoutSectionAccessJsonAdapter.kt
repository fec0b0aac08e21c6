/*
 * Converts LayoutSectionAccess to and from JSON. fromJson walks the object once, decodes each
 * known key with a field adapter, nests the button adapter for "boton" and clears one mask bit per
 * key seen. When all six keys appear, it calls the constructor with named arguments. Otherwise the
 * cached reflective default-argument constructor receives the mask, so unseen properties take the
 * class defaults. toJson emits all six keys in a fixed order.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LayoutSectionAccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LayoutSectionAccess>() {
    private val options: JsonReader.Options = JsonReader.Options.of("boton", "enable", "titulo", "paquete",
        "accion", "subtitulo")

    /**
     * The nested "boton" object is handed to whatever adapter Moshi supplies for
     * LayoutSectionAccessButton.
     */
    private val actionButtonAdapter: JsonAdapter<LayoutSectionAccessButton?> =
        moshi.adapter(LayoutSectionAccessButton::class.java, emptySet(), "actionButton")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "enable")

    /**
     * One String adapter serves title, idPackage, actionMessage and subtitleMessage.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<LayoutSectionAccess>? = null

    override fun fromJson(reader: JsonReader): LayoutSectionAccess {
        var actionButton: LayoutSectionAccessButton? = null
        // This is a placeholder until "enable" is read; if the key is absent, the mask rather than
        // this value decides the result on the reflective path.
        var enable: Boolean = false
        var title: String? = null
        var idPackage: String? = null
        var actionMessage: String? = null
        var subtitleMessage: String? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actionButton = this.actionButtonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A null from the boolean adapter is rejected with an error naming "enable",
                    // since the property is non-null, so a JSON null is not turned into false.
                    enable = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enable", "enable",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    idPackage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    actionMessage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    subtitleMessage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // An unknown key is skipped together with its value, while a repeated known
                    // key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all six bits gives -1 & ~0x3f = 0xffffffc0. For example, JSON with only
        // "enable": true leaves the mask at 0xfffffffd, so the reflective path fills the other
        // five properties with their null defaults.
        if (mask0 == 0xffffffc0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return LayoutSectionAccess(
                actionButton = actionButton,
                enable = enable,
                title = title,
                idPackage = idPackage,
                actionMessage = actionMessage,
                subtitleMessage = subtitleMessage,
            )
        } else {
            // The types must mirror the primary constructor in order, then the Int mask and the
            // marker, so changing the data class's parameters means updating this list, options
            // and the when branches together.
            val localConstructor: Constructor<LayoutSectionAccess> = this.constructorRef ?:
                LayoutSectionAccess::class.java.getDeclaredConstructor(
                    LayoutSectionAccessButton::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot, and the constructor uses a passed value
            // only where its mask bit is clear.
            return localConstructor.newInstance(
                actionButton,
                enable,
                title,
                idPackage,
                actionMessage,
                subtitleMessage,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LayoutSectionAccess?) {
        // Writing a null instance is refused; wrapping the adapter with nullSafe lets callers
        // write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("boton")
        // Null properties still reach the adapters, and with serializeNulls off the writer drops
        // those name/value pairs.
        this.actionButtonAdapter.toJson(writer, value_.actionButton)
        writer.name("enable")
        this.booleanAdapter.toJson(writer, value_.enable)
        writer.name("titulo")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("paquete")
        this.stringAdapter.toJson(writer, value_.idPackage)
        writer.name("accion")
        this.stringAdapter.toJson(writer, value_.actionMessage)
        writer.name("subtitulo")
        this.stringAdapter.toJson(writer, value_.subtitleMessage)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of "GeneratedJsonAdapter(LayoutSectionAccess)": 21 + 19
     * + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LayoutSectionAccess").append(')')
    }
}
