/*
 * Converts FEMenu to and from kotlinx.serialization formats by implementing GeneratedSerializer
 * directly. The descriptor fixes fourteen optional elements by index, and childSerializers,
 * deserialize and serialize all address elements by those same indices, so adding, removing or
 * reordering one means changing every place together. Deserialize takes elements in whatever order
 * the input gives them and builds FEMenu from the four type strings and items. Serialize writes an
 * element only when the format forces defaults or the value differs from its default or from the
 * list FEMenu derives. The file-level suppression lets this code reach the library's internal
 * serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * GeneratedSerializer and PluginGeneratedSerialDescriptor are internal serialization API, so the
 * object must opt in to use them.
 */
@OptIn(InternalSerializationApi::class)
object FEMenuSerializer : GeneratedSerializer<FEMenu> {
    /**
     * Passing this lets the descriptor ask childSerializers for each element's descriptor. Every
     * element is optional, so any key may be missing from the input without an error, and an
     * element's index is its position among the addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEMenu", this, 14).apply {
        // These names are the keys in the encoded form, so renaming one changes what is read and
        // written.
        addElement("TYPE_EXPLORE", true)
        addElement("TYPE_LIVE", true)
        addElement("TYPE_MENU", true)
        addElement("CATEGORY_TYPE", true)
        addElement("items", true)
        addElement("iOSExploreMenu", true)
        addElement("androidExploreMenu", true)
        addElement("androidTVExploreMenu", true)
        addElement("iOSLiveMenu", true)
        addElement("androidLiveMenu", true)
        addElement("androidTVLiveMenu", true)
        addElement("iOSFEMenuItems", true)
        addElement("androidFEMenuItems", true)
        addElement("androidTVFEMenuItems", true)
    }
    /**
     * Elements 4 to 13 are all nullable lists of menu items and share one serializer, made on
     * first use.
     */
    private val listSerializer = lazy { ListSerializer(MenuItemSerializer).nullable }
    /**
     * Every slot holds the same Lazy object, so the first value read from any slot builds the
     * serializer for all of them. The array has fourteen slots so that element indices can index
     * it directly; slots 0 to 3 are never read.
     */
    private val lazyListSerializers = Array(14) { listSerializer }
    /**
     * Must stay in descriptor order. Elements 4 to 13 are nullable lists. Elements 0 to 3 are
     * plain String, so an explicit null for them fails.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = lazyListSerializers
        // Reading value here builds the shared list serializer if no earlier read has.
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            lazySerializers[4].value,
            lazySerializers[5].value,
            lazySerializers[6].value,
            lazySerializers[7].value,
            lazySerializers[8].value,
            lazySerializers[9].value,
            lazySerializers[10].value,
            lazySerializers[11].value,
            lazySerializers[12].value,
            lazySerializers[13].value
        )
    }
    /**
     * Reads element indices until the decoder reports the end, stores each value in its local,
     * then builds FEMenu. For example, input holding only TYPE_LIVE set to tv gives
     * FEMenu(explorar, tv, menu, categorias, null).
     */
    override fun deserialize(decoder: Decoder): FEMenu {
        val descriptor = descriptor
        // beginStructure returns the reader for this object's elements, and every element read
        // below goes through it rather than through decoder.
        val structure = decoder.beginStructure(descriptor)
        val lazySerializers = lazyListSerializers
        // bit mask of the elements present in the input
        var seen = 0
        // All locals start null, so an element missing from the input stays apart from one that
        // was read; the type strings are replaced by their defaults only when FEMenu is built.
        var typeExplore: String? = null
        var typeLive: String? = null
        var typeMenu: String? = null
        var categoryType: String? = null
        var items: List<MenuItem>? = null
        var exploreIos: List<MenuItem>? = null
        var exploreAndroid: List<MenuItem>? = null
        var exploreAndroidTv: List<MenuItem>? = null
        var liveIos: List<MenuItem>? = null
        var liveAndroid: List<MenuItem>? = null
        var liveAndroidTv: List<MenuItem>? = null
        var menuIos: List<MenuItem>? = null
        var menuAndroid: List<MenuItem>? = null
        var menuAndroidTv: List<MenuItem>? = null
        var decoding = true
        while (decoding) {
            // Gives the next element's index in input order, or -1 when no elements remain; any
            // other value outside 0 to 13 reaches the else branch.
            val index = structure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    // If a key occurs twice, the later value overwrites the earlier one.
                    typeExplore = structure.decodeStringElement(descriptor, 0)
                    // Bit n marks element n: 1 here, 8 for element 3, 0x10 for element 4, up to
                    // 0x2000 for element 13.
                    seen = seen or 1
                }

                1 -> {
                    typeLive = structure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    typeMenu = structure.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }

                3 -> {
                    categoryType = structure.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }

                4 -> {
                    // An explicit null decodes to null, the same as an absent key. The current
                    // local is passed as the previous value, which a format may use when the key
                    // repeats.
                    items = structure.decodeNullableSerializableElement<List<MenuItem>>(
                        descriptor,
                        4,
                        lazySerializers[4].value,
                        items
                    )
                    seen = seen or 0x10
                }

                5 -> {
                    // Elements 5 to 13 go through decodeSerializableElement, but their serializer
                    // is nullable, so an explicit null is still accepted. Reading each value also
                    // moves the decoder past it, even though FEMenu is built without it.
                    exploreIos =
                        structure.decodeSerializableElement<List<MenuItem>?>(
                            descriptor,
                            5,
                            lazySerializers[5].value,
                            exploreIos
                        )
                    seen = seen or 0x20
                }

                6 -> {
                    exploreAndroid =
                        structure.decodeSerializableElement<List<MenuItem>?>(
                            descriptor,
                            6,
                            lazySerializers[6].value,
                            exploreAndroid
                        )
                    seen = seen or 0x40
                }

                7 -> {
                    exploreAndroidTv =
                        structure.decodeSerializableElement<List<MenuItem>?>(
                            descriptor,
                            7,
                            lazySerializers[7].value,
                            exploreAndroidTv
                        )
                    seen = seen or 0x80
                }

                8 -> {
                    liveIos =
                        structure.decodeSerializableElement<List<MenuItem>?>(
                            descriptor,
                            8,
                            lazySerializers[8].value,
                            liveIos
                        )
                    seen = seen or 0x100
                }

                9 -> {
                    liveAndroid =
                        structure.decodeSerializableElement<List<MenuItem>?>(
                            descriptor,
                            9,
                            lazySerializers[9].value,
                            liveAndroid
                        )
                    seen = seen or 0x200
                }

                10 -> {
                    liveAndroidTv =
                        structure.decodeSerializableElement<List<MenuItem>?>(
                            descriptor,
                            10,
                            lazySerializers[10].value,
                            liveAndroidTv
                        )
                    seen = seen or 0x400
                }

                11 -> {
                    menuIos =
                        structure.decodeSerializableElement<List<MenuItem>?>(
                            descriptor,
                            11,
                            lazySerializers[11].value,
                            menuIos
                        )
                    seen = seen or 0x800
                }

                12 -> {
                    menuAndroid =
                        structure.decodeSerializableElement<List<MenuItem>?>(
                            descriptor,
                            12,
                            lazySerializers[12].value,
                            menuAndroid
                        )
                    seen = seen or 0x1000
                }

                13 -> {
                    menuAndroidTv =
                        structure.decodeSerializableElement<List<MenuItem>?>(
                            descriptor,
                            13,
                            lazySerializers[13].value,
                            menuAndroidTv
                        )
                    seen = seen or 0x2000
                }

                else -> {
                    // Any index other than -1 and 0 to 13 stops decoding with this exception,
                    // which carries the index.
                    throw UnknownFieldException(index)
                }
            }
        }

        // Must run only after the loop has consumed every element, so that the decoder's position
        // moves past the end of this object before anything else is read.
        structure.endStructure(descriptor)
        // An absent type string takes its FEMenu default. FEMenu computes elements 5 to 13 from
        // items and the type strings, and serialize writes them only when they differ from that,
        // so for the documents serialize writes the first five values alone give an equal object.
        return FEMenu(
            typeExplore ?: "explorar",
            typeLive ?: "envivo",
            typeMenu ?: "menu",
            categoryType ?: "categorias",
            items,
        )
    }

    /**
     * Writes the four type strings, then items, then the nine platform lists, each behind its own
     * check. shouldEncodeElementDefault reflects the format's setting for writing defaults, such
     * as encodeDefaults in Json. With that setting off, a TYPE_MENU equal to menu is skipped,
     * while one equal to tabs is written.
     */
    override fun serialize(encoder: Encoder, value: FEMenu) {
        val descriptor = descriptor
        // Every element below is written through structure, which beginStructure opens for this
        // object.
        val structure = encoder.beginStructure(descriptor)
        val companion = FEMenu.Companion

        // each element is written when defaults are forced or it differs from its default
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.TYPE_EXPLORE != "explorar") {
            structure.encodeStringElement(descriptor, 0, value.TYPE_EXPLORE)
        }
        // This default must match the one deserialize puts in for an absent TYPE_LIVE; otherwise a
        // value equal to this default is left out and read back as the other one.
        if (structure.shouldEncodeElementDefault(descriptor, 1) || value.TYPE_LIVE != "envivo") {
            structure.encodeStringElement(descriptor, 1, value.TYPE_LIVE)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.TYPE_MENU != "menu") {
            structure.encodeStringElement(descriptor, 2, value.TYPE_MENU)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 3) || value.CATEGORY_TYPE != "categorias") {
            structure.encodeStringElement(descriptor, 3, value.CATEGORY_TYPE)
        }
        val lazySerializers = lazyListSerializers
        // items is compared with null rather than with a string default; when defaults are forced,
        // a null list is written as an explicit null.
        if (structure.shouldEncodeElementDefault(descriptor, 4) || value.items != null) {
            structure.encodeNullableSerializableElement(
                descriptor,
                4,
                lazySerializers[4].value,
                value.items
            )
        }
        // A platform list is written only when it differs from what itemsForPlatform derives from
        // the current TYPE_EXPLORE. This check must match how FEMenu fills the field, or a round
        // trip changes the value.
        if (structure.shouldEncodeElementDefault(descriptor, 5) ||
            value.exploreIos != value.itemsForPlatform(value.TYPE_EXPLORE, MenuPlatform.IOS)
        ) {
            // exploreIos may be null; the nullable list serializer writes it as null rather than
            // failing.
            structure.encodeSerializableElement(
                descriptor,
                5,
                lazySerializers[5].value,
                value.exploreIos
            )
        }
        if (structure.shouldEncodeElementDefault(descriptor, 6) ||
            value.exploreAndroid != value.itemsForPlatform(value.TYPE_EXPLORE, MenuPlatform.ANDROID)
        ) {
            structure.encodeSerializableElement(
                descriptor,
                6,
                lazySerializers[6].value,
                value.exploreAndroid
            )
        }
        if (structure.shouldEncodeElementDefault(descriptor, 7) ||
            value.exploreAndroidTv != value.itemsForPlatform(value.TYPE_EXPLORE, MenuPlatform.ANDROID_TV)
        ) {
            structure.encodeSerializableElement(
                descriptor,
                7,
                lazySerializers[7].value,
                value.exploreAndroidTv
            )
        }
        // Live lists are compared against the list derived from TYPE_LIVE, not TYPE_EXPLORE.
        if (structure.shouldEncodeElementDefault(descriptor, 8) ||
            value.liveIos != value.itemsForPlatform(value.TYPE_LIVE, MenuPlatform.IOS)
        ) {
            structure.encodeSerializableElement(
                descriptor,
                8,
                lazySerializers[8].value,
                value.liveIos
            )
        }
        if (structure.shouldEncodeElementDefault(descriptor, 9) ||
            value.liveAndroid != value.itemsForPlatform(value.TYPE_LIVE, MenuPlatform.ANDROID)
        ) {
            structure.encodeSerializableElement(
                descriptor,
                9,
                lazySerializers[9].value,
                value.liveAndroid
            )
        }
        if (structure.shouldEncodeElementDefault(descriptor, 10) ||
            value.liveAndroidTv != value.itemsForPlatform(value.TYPE_LIVE, MenuPlatform.ANDROID_TV)
        ) {
            structure.encodeSerializableElement(
                descriptor,
                10,
                lazySerializers[10].value,
                value.liveAndroidTv
            )
        }
        // Menu lists are compared against menuItemsFor, which takes no type string.
        if (structure.shouldEncodeElementDefault(descriptor, 11) ||
            value.menuIos != value.menuItemsFor(MenuPlatform.IOS)
        ) {
            structure.encodeSerializableElement(
                descriptor,
                11,
                lazySerializers[11].value,
                value.menuIos
            )
        }
        if (structure.shouldEncodeElementDefault(descriptor, 12) ||
            value.menuAndroid != value.menuItemsFor(MenuPlatform.ANDROID)
        ) {
            structure.encodeSerializableElement(
                descriptor,
                12,
                lazySerializers[12].value,
                value.menuAndroid
            )
        }
        if (structure.shouldEncodeElementDefault(descriptor, 13) ||
            value.menuAndroidTv != value.menuItemsFor(MenuPlatform.ANDROID_TV)
        ) {
            structure.encodeSerializableElement(
                descriptor,
                13,
                lazySerializers[13].value,
                value.menuAndroidTv
            )
        }
        // Closes the object after the last element; formats such as Json write the closing brace
        // here.
        structure.endStructure(descriptor)
    }
}
