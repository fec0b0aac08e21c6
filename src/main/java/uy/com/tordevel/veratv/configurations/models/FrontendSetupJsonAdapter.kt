/*
 * Converts FrontendSetup to and from a JSON object with six optional keys, each delegated to the
 * Moshi adapter for that property's type. fromJson keeps one local per property plus a mask in
 * which bit i stays set until key i is read. After the object closes, a fully cleared mask calls
 * the ordinary constructor. Otherwise the cached synthetic default-argument constructor receives
 * the mask so that Kotlin fills in defaults for the keys that were absent. toJson writes all six
 * keys in the same order.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import uy.com.tordevel.veratv.repository.layout.LayoutMenu
import uy.com.tordevel.veratv.repository.layout.LayoutSection
import uy.com.tordevel.veratv.repository.layout.LayoutSections

/**
 * JSON Adapter for [FrontendSetup].
 *
 * When any property is missing from the payload, the value is built through the
 * synthetic default-argument constructor, passing a mask of the omitted
 * parameters so that Kotlin applies their defaults.
 */
class FrontendSetupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrontendSetup>() {
    /**
     * The position of each name is both the index matched by the when branches and the bit cleared
     * in the mask. Reordering this list means changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("menu", "home", "secciones", "busqueda", "mensajes", "config")

    /**
     * Each adapter is resolved from the Moshi instance once, at construction, and reused for every
     * read and write.
     */
    private val menuAdapter: JsonAdapter<LayoutMenu?> = moshi.adapter(LayoutMenu::class.java, emptySet(), "menu")
    private val homeAdapter: JsonAdapter<LayoutSection?> = moshi.adapter(LayoutSection::class.java, emptySet(), "home")
    private val sectionsAdapter: JsonAdapter<LayoutSections?> = moshi.adapter(LayoutSections::class.java, emptySet(), "sections")
    private val searchAdapter: JsonAdapter<FESearch?> = moshi.adapter(FESearch::class.java, emptySet(), "search")
    private val messagesAdapter: JsonAdapter<FEMessages?> = moshi.adapter(FEMessages::class.java, emptySet(), "messages")
    private val configAdapter: JsonAdapter<FEConfig?> = moshi.adapter(FEConfig::class.java, emptySet(), "config")

    /**
     * The reflective lookup runs only when a key was missing and is then shared by later calls.
     * The field is volatile, so other threads see the stored constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<FrontendSetup>? = null

    override fun fromJson(reader: JsonReader): FrontendSetup {
        var menu: LayoutMenu? = null
        var home: LayoutSection? = null
        var sections: LayoutSections? = null
        var search: FESearch? = null
        var messages: FEMessages? = null
        var config: FEConfig? = null
        // Starting at -1 sets every bit, so any key never read leaves its bit set and is later
        // treated as "use the default".
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are accepted in any order. A repeated key overwrites the earlier value, and its
            // bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    menu = menuAdapter.fromJson(reader)
                    mask = mask and 0b000001.inv()
                }
                1 -> {
                    home = homeAdapter.fromJson(reader)
                    mask = mask and 0b000010.inv()
                }
                2 -> {
                    sections = sectionsAdapter.fromJson(reader)
                    mask = mask and 0b000100.inv()
                }
                3 -> {
                    search = searchAdapter.fromJson(reader)
                    mask = mask and 0b001000.inv()
                }
                4 -> {
                    messages = messagesAdapter.fromJson(reader)
                    mask = mask and 0b010000.inv()
                }
                5 -> {
                    config = configAdapter.fromJson(reader)
                    mask = mask and 0b100000.inv()
                }
                -1 -> {
                    // An unknown name is not consumed by selectName, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -64 is -1 with the low six bits cleared, meaning every key appeared. For example, if
        // only "menu" and "config" are present, bits 0 and 5 are cleared, giving -34. Bits 1 to 4
        // stay set, so home, sections, search and messages take their declared defaults instead of
        // the nulls held in the locals.
        return if (mask == -64) {
            FrontendSetup(menu, home, sections, search, messages, config)
        } else {
            (
                cachedConstructor
                    ?: FrontendSetup::class.java.getDeclaredConstructor(
                        LayoutMenu::class.java,
                        LayoutSection::class.java,
                        LayoutSections::class.java,
                        FESearch::class.java,
                        FEMessages::class.java,
                        FEConfig::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { cachedConstructor = it }
            ).newInstance(menu, home, sections, search, messages, config, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: FrontendSetup?,
    ) {
        // Callers that may pass null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones. Whether a null actually appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("menu")
        menuAdapter.toJson(writer, value.menu)
        writer.name("home")
        homeAdapter.toJson(writer, value.home)
        writer.name("secciones")
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("busqueda")
        searchAdapter.toJson(writer, value.search)
        writer.name("mensajes")
        messagesAdapter.toJson(writer, value.messages)
        writer.name("config")
        configAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FrontendSetup)"
}
