/*
 * Reads and writes FELiteModeConfig with a bitmask of the four keys seen. It uses a Boolean?
 * adapter for enable and one shared String? adapter for the three text fields. When every key
 * appears, the plain constructor is used; otherwise a cached reflective defaults constructor
 * receives the mask.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FELiteModeConfigJsonAdapter(moshi: Moshi) : JsonAdapter<FELiteModeConfig>() {

    private val options = JsonReader.Options.of(
        "enable",
        "titulo",
        "url_banner",
        "url_playback",
    )

    /**
     * javaObjectType gives the boxed Boolean, so a JSON null can be read and the type matches the
     * Boolean? parameter looked up below.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "enable",
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title",
    )

    @Volatile
    private var constructorRef: Constructor<FELiteModeConfig>? = null

    override fun fromJson(reader: JsonReader): FELiteModeConfig {
        reader.beginObject()

        var enable: Boolean? = null
        var title: String? = null
        var urlBanner: String? = null
        var urlPlayback: String? = null
        // Bits 1, 2, 4 and 8 stand for enable, titulo, url_banner and url_playback, in options
        // order.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    enable = booleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    urlBanner = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    urlPlayback = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // All four bits cleared: every property was read, so no defaults are needed
        if (mask == -16) {
            // -16 is -1 with the low four bits cleared: -1 and not 15.
            return FELiteModeConfig(
                enable = enable,
                title = title,
                url_banner = urlBanner,
                url_playback = urlPlayback,
            )
        }

        // This parameter list mirrors the primary constructor plus the mask Int and the marker.
        // Changing FELiteModeConfig's properties means changing this list, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<FELiteModeConfig> = constructorRef ?: FELiteModeConfig::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: with only enable and titulo present, mask is -1 and not 3, which is -4, so both
        // URLs come from their defaults.
        return localConstructor.newInstance(
            enable,
            title,
            urlBanner,
            urlPlayback,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FELiteModeConfig?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in the order the options table lists them, the same names fromJson
        // matches.
        writer.name("enable")
        booleanAdapter.toJson(writer, value_.enable)
        writer.name("titulo")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url_banner")
        stringAdapter.toJson(writer, value_.url_banner)
        writer.name("url_playback")
        stringAdapter.toJson(writer, value_.url_playback)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is 21 + 16 + 1, the length of GeneratedJsonAdapter(FELiteModeConfig).
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("FELiteModeConfig")
            append(')')
        }
    }
}
