/*
 * Converts FESearch to and from JSON, using one FESearchValue? adapter for both keys because they
 * share a type. A bitmask records which keys were read and chooses between the plain constructor
 * and the cached reflective defaults constructor. toJson writes videos and then peliculas.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FESearchJsonAdapter(moshi: Moshi) : JsonAdapter<FESearch>() {

    private val options = JsonReader.Options.of("videos", "peliculas")

    /**
     * Shared by videos and movies alike.
     */
    private val searchValueAdapter: JsonAdapter<FESearchValue?> = moshi.adapter<FESearchValue?>(
        FESearchValue::class.java,
        emptySet(),
        "videos",
    )

    @Volatile
    private var constructorRef: Constructor<FESearch>? = null

    override fun fromJson(reader: JsonReader): FESearch {
        reader.beginObject()

        var videos: FESearchValue? = null
        var movies: FESearchValue? = null
        // Bit 1 stands for videos and bit 2 for peliculas.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value; unknown keys are skipped along
                    // with their values.
                    videos = searchValueAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    movies = searchValueAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Both bits cleared: every property was read, so no defaults are needed
        if (mask == -4) {
            return FESearch(
                videos = videos,
                movies = movies,
            )
        }

        // Example: JSON holding only peliculas leaves mask -3, with bit 2 cleared and bit 1 set,
        // so videos takes its default.
        val localConstructor: Constructor<FESearch> = constructorRef ?: FESearch::class.java.getDeclaredConstructor(
            FESearchValue::class.java,
            FESearchValue::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The trailing null is the marker argument; the mask tells the constructor which of the
        // two properties to default.
        return localConstructor.newInstance(
            videos,
            movies,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FESearch?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("videos")
        searchValueAdapter.toJson(writer, value_.videos)
        writer.name("peliculas")
        searchValueAdapter.toJson(writer, value_.movies)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 is 21 + 8 + 1, the length of GeneratedJsonAdapter(FESearch).
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("FESearch")
            append(')')
        }
    }
}
