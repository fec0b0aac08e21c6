/*
 * Reads and writes AdTag as a JSON object with "url" and "type", using one String adapter for
 * both. fromJson takes the fields in any order, skips unknown names and throws on null values or a
 * missing url. mask0 tracks whether type was present, and so chooses between a direct constructor
 * call and a reflective call to the default-argument constructor that fills in "vast".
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

class AdTagJsonAdapter(moshi: Moshi) : JsonAdapter<AdTag>() {
    private val options: Options = Options.of("url", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Holds the default-argument constructor, looked up once and reused; volatile keeps the cached
     * reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<AdTag>? = null
    override fun fromJson(reader: JsonReader): AdTag? {
        var url: String? = null
        var type: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw unexpectedNull("url", "url", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    }
                    // Clearing bit 1 tells the default-argument constructor to use the parsed type
                    // instead of its default.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            if (url == null) {
                throw missingProperty("url", "url", reader)
            }
            // The cast holds because mask0 becomes -3 only after a non-null type has been read.
            return AdTag(url, type as String)
        } else {
            var localConstructor: Constructor<AdTag>? = constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor =
                    (AdTag::class.java).getDeclaredConstructor(
                        String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }
            if (url == null) {
                throw missingProperty("url", "url", reader)
            }
            // Example: {"url":"u"} leaves mask0 at -1 and yields AdTag("u", "vast"); the null type
            // argument is ignored because bit 1 is set.
            return localConstructor!!.newInstance(
                url, type, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes both fields every time, so a defaulted type comes out as "vast".
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdTag)"
    }
}
