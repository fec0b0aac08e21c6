/*
 * Converts a JSON object with nine fixed Spanish keys into a LayoutSections and back. Reading
 * walks the object once and routes each key, by its index in options, to one of two shared
 * delegates: sectionListAdapter for the four list-valued keys and sectionAdapter for the five
 * single sections. Each key read also clears one bit in mask0. If every key was seen, the
 * constructor is called directly; otherwise a constructor that takes the mask is looked up once
 * and cached, so absent fields get their declared defaults.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class LayoutSectionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<LayoutSections>() {
    /**
     * Key order here fixes both the index matched in fromJson and the bit each key clears:
     * categorias is index 0 and bit 0, through evento_especial at index 8 and bit 8. Reordering
     * means changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categorias",
        "perfiles",
        "series",
        "peliculas",
        "kids",
        "suscripcion",
        "suscripciones",
        "proveedores",
        "evento_especial"
    )

    /**
     * One delegate serves all four list keys (categorias, perfiles, suscripciones, proveedores),
     * so each of them passes the same name as the third argument.
     */
    private val sectionListAdapter: JsonAdapter<List<LayoutSection>> =
        moshi.adapter<List<LayoutSection>>(
            Types.newParameterizedType(List::class.java, LayoutSection::class.java),
            emptySet(),
            "categories"
        )

    /**
     * Likewise shared by series, peliculas, kids, suscripcion and evento_especial.
     */
    private val sectionAdapter: JsonAdapter<LayoutSection> =
        moshi.adapter<LayoutSection>(
            LayoutSection::class.java,
            emptySet(),
            "series"
        )

    /**
     * Stays null until some read meets an object that lacks at least one of the nine keys.
     */
    @Volatile
    private var constructorCache: Constructor<LayoutSections>? = null

    override fun fromJson(reader: JsonReader): LayoutSections {
        var valuecategories: List<LayoutSection>? = null
        var valueprofiles: List<LayoutSection>? = null
        var valueseries: LayoutSection? = null
        var valuemovies: LayoutSection? = null
        var valuekids: LayoutSection? = null
        var valuesubscription: LayoutSection? = null
        var valuesubscriptions: List<LayoutSection>? = null
        var valueproviders: List<LayoutSection>? = null
        var valuespecialEvents: LayoutSection? = null
        reader.beginObject()
        // All 32 bits start set, and each recognised key clears its own bit, so after the loop a
        // set bit among the low nine marks a key that never appeared. A repeated key overwrites
        // its value and clears a bit that is already clear.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    valuecategories = sectionListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    valueprofiles = sectionListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    valueseries = sectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    valuemovies = sectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    valuekids = sectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    valuesubscription = sectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    valuesubscriptions = sectionListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    valueproviders = sectionListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    valuespecialEvents = sectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // The low nine bits are all cleared only when every key was read, and higher bits are
        // never touched, so equality holds exactly in that case. Example: an object with only
        // series and kids leaves mask0 at 0xffffffeb, with bits 2 and 4 cleared, so it takes the
        // reflective path.
        return if (mask0 == 0xfffffe00.toInt()) {
            LayoutSections(
                valuecategories,
                valueprofiles,
                valueseries,
                valuemovies,
                valuekids,
                valuesubscription,
                valuesubscriptions,
                valueproviders,
                valuespecialEvents
            )
        } else {
            // The parameter types must match LayoutSections' declared constructor exactly: nine
            // fields in this order, then an int and the trailing Util.DEFAULT_CONSTRUCTOR_MARKER type. Otherwise the lookup
            // throws at runtime. Concurrent callers may each look it up; the volatile cache just
            // keeps the last one.
            val localConstructor: Constructor<LayoutSections> =
                this.constructorCache
                    ?: LayoutSections::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        LayoutSection::class.java,
                        LayoutSection::class.java,
                        LayoutSection::class.java,
                        LayoutSection::class.java,
                        List::class.java,
                        List::class.java,
                        LayoutSection::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorCache = it }
            // Passing mask0 tells the constructor which arguments were absent. For each still-set
            // bit it ignores the null passed for that argument and uses the property's default
            // instead. The trailing null fills the marker slot.
            localConstructor.newInstance(
                valuecategories,
                valueprofiles,
                valueseries,
                valuemovies,
                valuekids,
                valuesubscription,
                valuesubscriptions,
                valueproviders,
                valuespecialEvents,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, including ones that were absent when read, so a value read from a
     * partial object is written back with all nine keys. A null LayoutSections is rejected rather
     * than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LayoutSections?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categorias")
        sectionListAdapter.toJson(writer, value.categories)
        writer.name("perfiles")
        sectionListAdapter.toJson(writer, value.profiles)
        writer.name("series")
        sectionAdapter.toJson(writer, value.series)
        writer.name("peliculas")
        sectionAdapter.toJson(writer, value.movies)
        writer.name("kids")
        sectionAdapter.toJson(writer, value.kids)
        writer.name("suscripcion")
        sectionAdapter.toJson(writer, value.subscription)
        writer.name("suscripciones")
        sectionListAdapter.toJson(writer, value.subscriptions)
        writer.name("proveedores")
        sectionListAdapter.toJson(writer, value.providers)
        writer.name("evento_especial")
        sectionAdapter.toJson(writer, value.specialEvents)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LayoutSections)"
}
