/*
 * Reads and writes ContentAds as a JSON object with Moshi, handing the boolean and AdBreak-list
 * fields to adapters taken from the Moshi instance. Parsing collects the fields into locals and
 * tracks in a bitmask whether the defaulted enable parameter was seen. If enable was read, the
 * primary constructor is called directly. Otherwise a cached synthetic constructor that takes the
 * mask lets Kotlin fill in the default. Writing always emits both fields.
 */
package uy.com.tordevel.veratv.repository.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ContentAdsJsonAdapter(moshi: Moshi) : JsonAdapter<ContentAds>() {

    private val options: JsonReader.Options = JsonReader.Options.of("enable", "adBreaks")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(), "enable")

    private val listOfAdBreakAdapter: JsonAdapter<List<AdBreak>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdBreak::class.java),
            setOf(), "adBreaks")

    @Volatile
    private var constructorRef: Constructor<ContentAds>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ContentAds"})"

    override fun fromJson(reader: JsonReader): ContentAds {
        var enable: Boolean? = false
        var adBreaks: List<AdBreak>? = null
        // Bit 0 set means enable was not read, so its default should apply; every other bit stays
        // set.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enable",
                            "enable", reader)
                    // Clearing bit 0 marks enable as supplied, so -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    adBreaks = listOfAdBreakAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adBreaks",
                            "adBreaks", reader)
                }
            }
        }
        reader.endObject()
        // This branch runs only when enable came from the JSON, so the non-null assertion holds.
        if (mask0 == 0xfffffffe.toInt()) {
            return ContentAds(
                    enable = enable!!,
                    adBreaks = adBreaks ?: throw Util.missingProperty("adBreaks", "adBreaks",
                            reader)
            )
        } else {
            // The constructor lookup happens once and is cached in the volatile field; two threads
            // racing just repeat the lookup.
            val localConstructor: Constructor<ContentAds> = constructorRef
                    ?: ContentAds::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Passing the mask with bit 0 set makes the default-argument constructor use false for
            // enable, while adBreaks must still be present.
            return localConstructor.newInstance(
                    enable,
                    adBreaks ?: throw Util.missingProperty("adBreaks", "adBreaks", reader),
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentAds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value.enable)
        writer.name("adBreaks")
        listOfAdBreakAdapter.toJson(writer, value.adBreaks)
        writer.endObject()
    }
}
