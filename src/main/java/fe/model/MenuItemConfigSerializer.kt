/*
 * Converts FEMenuItemConfig to and from a structure of four optional elements, one nullable
 * boolean and three nullable strings; MenuItemSerializer uses it for each platform config. The
 * serialized names enabled, ubicacion, link and icono are bound to indices 0–3, and
 * childSerializers, deserialize and serialize all rely on that numbering. Decoding fills locals in
 * input order and builds the config at the end. Encoding writes only non-null fields unless the
 * format encodes defaults.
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
object MenuItemConfigSerializer : GeneratedSerializer<FEMenuItemConfig> {

	/**
	 * These names are the serialized keys and differ from some property names: element 1 is
	 * written from ubication and element 3 from iconUrl.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEMenuItemConfig", MenuItemConfigSerializer, 4).also { serialDescriptor ->
		serialDescriptor.addElement("enabled", isOptional = true)
		serialDescriptor.addElement("ubicacion", isOptional = true)
		serialDescriptor.addElement("link", isOptional = true)
		serialDescriptor.addElement("icono", isOptional = true)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		Boolean.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable
	)

	override fun deserialize(decoder: Decoder): FEMenuItemConfig {
		val descriptor2 = descriptor
		val beginStructure = decoder.beginStructure(descriptor2)
		var enabled: Boolean? = null
		var ubicacion: String? = null
		var link: String? = null
		var icono: String? = null
		var readAll = true
		// Elements may arrive in any order or not at all; missing ones stay null, and any index
		// other than 0–3 aborts with UnknownFieldException.
		while (readAll) {
			when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor2)) {
				CompositeDecoder.DECODE_DONE -> readAll = false
				0 -> enabled = beginStructure.decodeNullableSerializableElement(descriptor2, 0, Boolean.serializer(), enabled)
				1 -> ubicacion = beginStructure.decodeNullableSerializableElement(descriptor2, 1, String.serializer(), ubicacion)
				2 -> link = beginStructure.decodeNullableSerializableElement(descriptor2, 2, String.serializer(), link)
				3 -> icono = beginStructure.decodeNullableSerializableElement(descriptor2, 3, String.serializer(), icono)
				else -> throw UnknownFieldException(decodeElementIndex)
			}
		}
		beginStructure.endStructure(descriptor2)
		// The constructor receives the values by position, in descriptor order.
		return FEMenuItemConfig(enabled, ubicacion, link, icono)
	}

	/**
	 * Example: enabled true with the three strings null writes only enabled, unless
	 * shouldEncodeElementDefault asks for every element, in which case the nulls are written too.
	 */
	override fun serialize(encoder: Encoder, obj: FEMenuItemConfig) {
		val serialDesc = descriptor
		val output = encoder.beginStructure(serialDesc)
		with(output) {
			if (this.shouldEncodeElementDefault(serialDesc, 0) || obj.enabled != null) {
				encodeNullableSerializableElement(serialDesc, 0, Boolean.serializer(), obj.enabled)
			}
			if (this.shouldEncodeElementDefault(serialDesc, 1) || obj.ubication != null) {
				encodeNullableSerializableElement(serialDesc, 1, String.serializer(), obj.ubication)
			}
			if (this.shouldEncodeElementDefault(serialDesc, 2) || obj.link != null) {
				encodeNullableSerializableElement(serialDesc, 2, String.serializer(), obj.link)
			}
			if (this.shouldEncodeElementDefault(serialDesc, 3) || obj.iconUrl != null) {
				encodeNullableSerializableElement(serialDesc, 3, String.serializer(), obj.iconUrl)
			}
		}
		output.endStructure(serialDesc)
	}
}
