/*
 * Converts LayoutSection to and from JSON, mapping Spanish keys such as "titulo" and
 * "control_de_acceso" to its eight properties. fromJson reads keys in any order into locals and
 * clears one bit of mask0 per key seen. It hands nested values to adapters for LayoutMain, a List
 * of LayoutList, Filters and LayoutSectionAccess. A complete object goes straight to the
 * constructor, while a partial one goes through a cached reflective default-argument constructor.
 * toJson writes all eight keys in the same order as the options list.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LayoutSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LayoutSection>() {
    /**
     * Each key's position in this list is both the index selectName returns and the mask bit
     * cleared, so "id" is 0 and bit 0, and "control_de_acceso" is 7 and bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "id_grupo", "titulo",
        "contenido_principal", "listas", "filtros", "evento", "control_de_acceso")

    /**
     * This adapter is shared by id, idGroup, title and eventId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val mainAdapter: JsonAdapter<LayoutMain?> = moshi.adapter(LayoutMain::class.java, emptySet(), "main")

    /**
     * Types.newParameterizedType carries the LayoutList element type to Moshi despite erasure.
     */
    private val listsAdapter: JsonAdapter<List<LayoutList>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LayoutList::class.java), emptySet(), "lists")

    private val filtersAdapter: JsonAdapter<Filters?> = moshi.adapter(Filters::class.java, emptySet(), "filters")

    private val sectionAccessAdapter: JsonAdapter<LayoutSectionAccess?> =
        moshi.adapter(LayoutSectionAccess::class.java, emptySet(), "sectionAccess")

    /**
     * Filled on the first partial object and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<LayoutSection>? = null

    override fun fromJson(reader: JsonReader): LayoutSection {
        var id: String? = null
        var idGroup: String? = null
        var title: String? = null
        var main: LayoutMain? = null
        var lists: List<LayoutList>? = null
        var filters: Filters? = null
        var eventId: String? = null
        var sectionAccess: LayoutSectionAccess? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    idGroup = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    main = this.mainAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lists = this.listsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    filters = this.filtersAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // "evento" is read as a plain string into eventId, not as an object.
                    eventId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sectionAccess = this.sectionAccessAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unrecognised keys are skipped along with their values, so extra keys do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all eight bits gives 0xffffff00. For example, if only "id" and "titulo" are
        // present, bits 0 and 2 are cleared and the mask is 0xfffffffa, so the reflective path
        // applies LayoutSection's own defaults to the other six properties.
        if (mask0 == 0xffffff00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return LayoutSection(
                id = id,
                idGroup = idGroup,
                title = title,
                main = main,
                lists = lists,
                filters = filters,
                eventId = eventId,
                sectionAccess = sectionAccess,
            )
        } else {
            // Erasure makes the lists parameter plain List::class.java. Types and order must
            // mirror LayoutSection's constructor, followed by the Int mask and the marker.
            val localConstructor: Constructor<LayoutSection> = this.constructorRef ?:
                LayoutSection::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    LayoutMain::class.java,
                    List::class.java,
                    Filters::class.java,
                    String::class.java,
                    LayoutSectionAccess::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // mask0 tells the constructor which of these arguments to ignore in favour of
            // defaults, and null fills the marker slot.
            return localConstructor.newInstance(
                id,
                idGroup,
                title,
                main,
                lists,
                filters,
                eventId,
                sectionAccess,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LayoutSection?) {
        // This throws instead of writing JSON null for a null section.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("id_grupo")
        this.stringAdapter.toJson(writer, value_.idGroup)
        writer.name("titulo")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("contenido_principal")
        // Nested values are written by the same adapters that fromJson uses to read them.
        this.mainAdapter.toJson(writer, value_.main)
        writer.name("listas")
        this.listsAdapter.toJson(writer, value_.lists)
        writer.name("filtros")
        this.filtersAdapter.toJson(writer, value_.filters)
        writer.name("evento")
        this.stringAdapter.toJson(writer, value_.eventId)
        writer.name("control_de_acceso")
        this.sectionAccessAdapter.toJson(writer, value_.sectionAccess)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of "GeneratedJsonAdapter(LayoutSection)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LayoutSection").append(')')
    }
}
