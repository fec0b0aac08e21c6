/*
 * Reads and writes MainContent as a structure with a single optional key, id_lista_banners, which
 * holds the nullable bannersListId string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * An empty structure decodes to MainContent(null), because the local starts at null and the key is
 * optional. Any index other than 0 throws UnknownFieldException. On encode, a null bannersListId
 * is skipped unless the format asks for defaults. A value such as "x" is written under
 * id_lista_banners and read back into bannersListId.
 */
@OptIn(InternalSerializationApi::class) object MainContentSerializer : GeneratedSerializer<MainContent> { override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEMainContent", this, 1).apply { addElement("id_lista_banners", true) }; override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable); @Suppress("DuplicatedCode") override fun deserialize(decoder: Decoder): MainContent { val compositeDecoder = decoder.beginStructure(descriptor); var isDone = false; var index: Int; var idListaBanners: String? = null; while (!isDone) { when (compositeDecoder.decodeElementIndex(descriptor).also { index = it }) { DECODE_DONE -> isDone = true; 0 -> idListaBanners = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), idListaBanners); else -> throw UnknownFieldException(index) } }; compositeDecoder.endStructure(descriptor); return MainContent(idListaBanners) }; @Suppress("DuplicatedCode") override fun serialize(encoder: Encoder, value: MainContent) { val compositeEncoder = encoder.beginStructure(descriptor); if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.bannersListId != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.bannersListId); compositeEncoder.endStructure(descriptor) } }
