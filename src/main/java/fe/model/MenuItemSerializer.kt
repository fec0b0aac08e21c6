/*
 * Converts FEMenuItem to and from a structure of fifteen optional elements. The first seven are
 * the constructor properties, with the three platform configs handled by MenuItemConfigSerializer;
 * the rest are the section id and type and the six per-platform icon URLs and links that
 * FEMenuItem derives itself. Decoding gathers every element into locals, builds the item from the
 * first seven so that its own derivations run, and then overwrites derived fields with values the
 * input actually carried. Encoding writes a per-platform field only when it differs from what
 * FEMenuItem would derive again, so a field still equal to its derivation is left out and comes
 * back by derivation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MenuItemSerializer : GeneratedSerializer<FEMenuItem> {

    /**
     * Element indices 0–14 follow this order and are hard-coded in childSerializers, deserialize
     * and serialize, so reorder all four together. Every element is optional, so an empty object
     * decodes to a FEMenuItem with every field null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEMenuItem", MenuItemSerializer, 15).also { serialDescriptor ->
        serialDescriptor.addElement("id", isOptional = true)
        serialDescriptor.addElement("text", isOptional = true)
        // Element 2 is keyed icono but holds the iconUrl property.
        serialDescriptor.addElement("icono", isOptional = true)
        serialDescriptor.addElement("link", isOptional = true)
        serialDescriptor.addElement("ios", isOptional = true)
        serialDescriptor.addElement("android", isOptional = true)
        // Key androidtv holds the androidTv property.
        serialDescriptor.addElement("androidtv", isOptional = true)
        // Elements 7–14 are not constructor parameters; FEMenuItem computes them itself, so
        // decoding treats them as overrides and encoding treats them as optional extras.
        serialDescriptor.addElement("sectionId", isOptional = true)
        serialDescriptor.addElement("sectionType", isOptional = true)
        serialDescriptor.addElement("iconUrlIOS", isOptional = true)
        serialDescriptor.addElement("iconUrlAndroid", isOptional = true)
        serialDescriptor.addElement("iconUrlAndroidTV", isOptional = true)
        serialDescriptor.addElement("linkIOS", isOptional = true)
        serialDescriptor.addElement("linkAndroid", isOptional = true)
        serialDescriptor.addElement("linkAndroidTV", isOptional = true)
    }

    /**
     * The descriptor takes element descriptors from this array through this object, so entry i
     * must describe element i: strings at 0–3 and 7–14, platform configs at 4–6.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
        MenuItemConfigSerializer.nullable, MenuItemConfigSerializer.nullable, MenuItemConfigSerializer.nullable,
        String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): FEMenuItem {
        val descriptor2 = descriptor
        val beginStructure = decoder.beginStructure(descriptor2)
        // bitMask0 records which of elements 7–14 the input contained, using bit 1 shl i for index
        // i (index 9 sets 0x200, index 14 sets 0x4000). It separates an absent element from one
        // present with an explicit null, which must still replace the derived value.
        var bitMask0 = 0

        var id: String? = null
        var text: String? = null
        var iconUrl: String? = null
        var link: String? = null
        var ios: FEMenuItemConfig? = null
        var android: FEMenuItemConfig? = null
        var androidtv: FEMenuItemConfig? = null

        var sectionId: String? = null
        var sectionType: String? = null
        var iconUrlIOS: String? = null
        var iconUrlAndroid: String? = null
        var iconUrlAndroidTV: String? = null
        var linkIOS: String? = null
        var linkAndroid: String? = null
        var linkAndroidTV: String? = null

        var readAll = true
        // The loop handles elements in input order until DECODE_DONE, and any index outside 0–14
        // aborts with UnknownFieldException.
        while (readAll) {
            when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor2)) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> id = beginStructure.decodeNullableSerializableElement(descriptor2, 0, String.serializer(), id)
                1 -> text = beginStructure.decodeNullableSerializableElement(descriptor2, 1, String.serializer(), text)
                2 -> iconUrl = beginStructure.decodeNullableSerializableElement(descriptor2, 2, String.serializer(), iconUrl)
                3 -> link = beginStructure.decodeNullableSerializableElement(descriptor2, 3, String.serializer(), link)
                // Platform configs are decoded by MenuItemConfigSerializer; an explicit null
                // leaves that platform without a config.
                4 -> ios = beginStructure.decodeNullableSerializableElement(descriptor2, 4, MenuItemConfigSerializer, ios)
                5 -> android = beginStructure.decodeNullableSerializableElement(descriptor2, 5, MenuItemConfigSerializer, android)
                6 -> androidtv = beginStructure.decodeNullableSerializableElement(descriptor2, 6, MenuItemConfigSerializer, androidtv)

                // From here on, each branch also sets its element's bit after decoding, so
                // presence is recorded even when the value read is null.
                7 -> { sectionId = beginStructure.decodeNullableSerializableElement(descriptor2, 7, String.serializer(), sectionId); bitMask0 = bitMask0 or 0x00000080 }
                8 -> { sectionType = beginStructure.decodeNullableSerializableElement(descriptor2, 8, String.serializer(), sectionType); bitMask0 = bitMask0 or 0x00000100 }
                9 -> { iconUrlIOS = beginStructure.decodeNullableSerializableElement(descriptor2, 9, String.serializer(), iconUrlIOS); bitMask0 = bitMask0 or 0x00000200 }
                10 -> { iconUrlAndroid = beginStructure.decodeNullableSerializableElement(descriptor2, 10, String.serializer(), iconUrlAndroid); bitMask0 = bitMask0 or 0x00000400 }
                11 -> { iconUrlAndroidTV = beginStructure.decodeNullableSerializableElement(descriptor2, 11, String.serializer(), iconUrlAndroidTV); bitMask0 = bitMask0 or 0x00000800 }
                12 -> { linkIOS = beginStructure.decodeNullableSerializableElement(descriptor2, 12, String.serializer(), linkIOS); bitMask0 = bitMask0 or 0x00001000 }
                13 -> { linkAndroid = beginStructure.decodeNullableSerializableElement(descriptor2, 13, String.serializer(), linkAndroid); bitMask0 = bitMask0 or 0x00002000 }
                14 -> { linkAndroidTV = beginStructure.decodeNullableSerializableElement(descriptor2, 14, String.serializer(), linkAndroidTV); bitMask0 = bitMask0 or 0x00004000 }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor2)
        // Only the first seven locals go to the constructor, whose initializers and init block
        // derive the section from link and each per-platform field through iconUrlOf and linkOf;
        // the also block then applies the overrides.
        return FEMenuItem(
                id,
                text,
                iconUrl,
                link,
                ios,
                android,
                androidtv
        ).also { menuItem ->
            // a present link decides the section; otherwise the values read are kept
            if (link == null) {
                // With link null, the constructor leaves both section fields null, so these lines
                // take the decoded values as they are; with link set, they are skipped and the
                // decoded section values are dropped.
                menuItem.sectionId = sectionId
                menuItem.sectionType = sectionType
            }
            // fields absent from the input keep the values derived from the platform configs
            if ((bitMask0 and 0x00000200) != 0) menuItem.iconUrlIOS = iconUrlIOS
            if ((bitMask0 and 0x00000400) != 0) menuItem.iconUrlAndroid = iconUrlAndroid
            if ((bitMask0 and 0x00000800) != 0) menuItem.iconUrlAndroidTV = iconUrlAndroidTV
            if ((bitMask0 and 0x00001000) != 0) menuItem.linkIOS = linkIOS
            // Example: an android config with link "/a" derives linkAndroid "/a"; input that also
            // holds linkAndroid null sets 0x2000, so linkAndroid becomes null, while input without
            // that key keeps "/a".
            if ((bitMask0 and 0x00002000) != 0) menuItem.linkAndroid = linkAndroid
            if ((bitMask0 and 0x00004000) != 0) menuItem.linkAndroidTV = linkAndroidTV
        }
    }

    override fun serialize(encoder: Encoder, obj: FEMenuItem) {
        val serialDesc = MenuItemSerializer.descriptor
        val output = encoder.beginStructure(serialDesc)

        with(output) {
            // Elements 0–6 are written when non-null or when shouldEncodeElementDefault is true,
            // as with Json encodeDefaults, in which case nulls are written as well.
            if (this.shouldEncodeElementDefault(serialDesc, 0) || obj.id != null) {
                encodeNullableSerializableElement(serialDesc, 0, String.serializer(), obj.id)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 1) || obj.text != null) {
                encodeNullableSerializableElement(serialDesc, 1, String.serializer(), obj.text)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 2) || obj.iconUrl != null) {
                encodeNullableSerializableElement(serialDesc, 2, String.serializer(), obj.iconUrl)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 3) || obj.link != null) {
                encodeNullableSerializableElement(serialDesc, 3, String.serializer(), obj.link)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 4) || obj.ios != null) {
                encodeNullableSerializableElement(serialDesc, 4, MenuItemConfigSerializer, obj.ios)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 5) || obj.android != null) {
                encodeNullableSerializableElement(serialDesc, 5, MenuItemConfigSerializer, obj.android)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 6) || obj.androidTv != null) {
                encodeNullableSerializableElement(serialDesc, 6, MenuItemConfigSerializer, obj.androidTv)
            }

            // Section fields are written whenever they are non-null, even when derived from link;
            // on decoding they are used only if link is absent.
            if (this.shouldEncodeElementDefault(serialDesc, 7) || obj.sectionId != null) {
                encodeNullableSerializableElement(serialDesc, 7, String.serializer(), obj.sectionId)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 8) || obj.sectionType != null) {
                encodeNullableSerializableElement(serialDesc, 8, String.serializer(), obj.sectionType)
            }

            // Each per-platform field is written only when it differs from what iconUrlOf or
            // linkOf derives from the same config, which decoding recomputes. Example: with an ios
            // config that has no icon and iconUrl "a.png", an iconUrlIOS of "a.png" is skipped. An
            // iconUrlIOS of null differs, so it is written as null, and decoding then sets bit
            // 0x200 and restores the null.
            if (this.shouldEncodeElementDefault(serialDesc, 9) || obj.iconUrlIOS != obj.iconUrlOf(obj.ios)) {
                encodeNullableSerializableElement(serialDesc, 9, String.serializer(), obj.iconUrlIOS)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 10) || obj.iconUrlAndroid != obj.iconUrlOf(obj.android)) {
                encodeNullableSerializableElement(serialDesc, 10, String.serializer(), obj.iconUrlAndroid)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 11) || obj.iconUrlAndroidTV != obj.iconUrlOf(obj.androidTv)) {
                encodeNullableSerializableElement(serialDesc, 11, String.serializer(), obj.iconUrlAndroidTV)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 12) || obj.linkIOS != obj.linkOf(obj.ios)) {
                encodeNullableSerializableElement(serialDesc, 12, String.serializer(), obj.linkIOS)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 13) || obj.linkAndroid != obj.linkOf(obj.android)) {
                encodeNullableSerializableElement(serialDesc, 13, String.serializer(), obj.linkAndroid)
            }
            if (this.shouldEncodeElementDefault(serialDesc, 14) || obj.linkAndroidTV != obj.linkOf(obj.androidTv)) {
                encodeNullableSerializableElement(serialDesc, 14, String.serializer(), obj.linkAndroidTV)
            }
        }

        // Closing the structure after element 14 lets the format finish the object.
        output.endStructure(serialDesc)
    }
}
