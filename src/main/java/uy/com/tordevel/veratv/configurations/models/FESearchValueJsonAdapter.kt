/*
 * Reads and writes FESearchValue as a JSON object whose only recognised key is "subtipos", a list
 * of strings. fromJson walks the object once, keeping the list and a bit mask that records whether
 * the key appeared. The mask then selects either the plain constructor or the synthetic
 * default-argument constructor, which is looked up by reflection once and cached. toJson always
 * writes that one key back under the same JSON name.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * JSON Adapter for [FESearchValue].
 *
 * When `subtipos` is missing from the payload, the value is built through the
 * synthetic default-argument constructor so that Kotlin applies the defaults.
 */
class FESearchValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FESearchValue>() {
    /**
     * The when branch in fromJson matches on index 0 of these options, so the two must stay in
     * step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("subtipos")
    private val subtypesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "subtypes",
        )

    /**
     * The constructor is looked up on first need and then reused. Concurrent first calls may each
     * do the lookup, but they store the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<FESearchValue>? = null

    override fun fromJson(reader: JsonReader): FESearchValue {
        var subtypes: List<String>? = null
        // All bits start set, meaning "use the default". Reading "subtipos" clears bit 0, which
        // turns -1 into -2.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subtypes = subtypesAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -2 means the key was present, so its value is passed directly, even a JSON
        // null. A mask of -1 means the key was absent, so the synthetic constructor receives the
        // mask and applies the declared default.
        return if (mask0 == -2) {
            FESearchValue(subtypes)
        } else {
            (
                cachedConstructor
                    ?: FESearchValue::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    )
                        .also { cachedConstructor = it }
            ).newInstance(subtypes, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: FESearchValue?,
    ) {
        // Null can only be written through the nullSafe() wrapper, which handles it before this
        // method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("subtipos")
        subtypesAdapter.toJson(writer, value.subtypes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FESearchValue)"
}
