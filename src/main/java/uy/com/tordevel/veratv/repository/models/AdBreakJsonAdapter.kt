/*
 * Reads and writes AdBreak as a JSON object with "tag" and "position", handing the tag to an AdTag
 * adapter and the number to an Int adapter taken from Moshi. fromJson accepts the fields in any
 * order, skips unknown names and throws on null values or a missing tag. mask0 records whether
 * position was supplied, which decides between calling the constructor directly and reaching the
 * Kotlin default-argument constructor through reflection, so that an absent position becomes 0.
 */
package uy.com.tordevel.veratv.repository.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AdBreakJsonAdapter(moshi: Moshi) : JsonAdapter<AdBreak>() {
    private val options: Options = Options.of("tag", "position")

    private val adTagAdapter: JsonAdapter<AdTag> = moshi.adapter(AdTag::class.java, emptySet(), "tag")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "position"
    )

    /**
     * Caches the reflective default-argument constructor after its first lookup; volatile makes
     * the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AdBreak>? = null
    override fun fromJson(reader: JsonReader): AdBreak? {
        var tag: AdTag? = null
        var position = 0
        // A set bit 1 means position takes its default, and every bit starts set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tag = adTagAdapter.fromJson(reader)
                    if (tag == null) {
                        throw unexpectedNull("tag", "tag", reader)
                    }
                }
                1 -> {
                    position = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "position", "position",
                        reader
                    )
                    // Clears bit 1 (value 2), turning -1 into -3 once position has been read.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // Example: {"tag":{...},"position":5} leaves -3 and gives AdBreak(tag, 5); without
        // position, mask0 stays -1 and the reflective path gives position 0.
        if (mask0 == -3) {
            if (tag == null) {
                throw missingProperty("tag", "tag", reader)
            }
            return AdBreak(tag, position)
        } else {
            var localConstructor: Constructor<AdBreak>? = constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor =
                    (AdBreak::class.java).getDeclaredConstructor(
                        AdTag::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }
            // The tag has no default, so its absence throws on either path.
            if (tag == null) {
                throw missingProperty("tag", "tag", reader)
            }
            // Arguments follow the constructor's parameter order: tag, position, mask, and null in
            // the marker slot.
            return localConstructor!!.newInstance(
                tag,
                position,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdBreak?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both fields are always written, including a position of 0.
        writer.beginObject()
        writer.name("tag")
        adTagAdapter.toJson(writer, value_.tag)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdBreak)"
    }
}
