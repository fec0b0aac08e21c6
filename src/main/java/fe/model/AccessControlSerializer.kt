/*
 * Converts AccessControl to and from a five-key structure, mapping the keys boton, enable, titulo,
 * subtitulo and isEnabled to button, enable, title, subtitle and the derived enabled flag.
 * Decoding takes keys in whatever order the decoder reports them. It builds the object through the
 * five-argument constructor, because enabled has a private setter. Encoding writes enabled only
 * when it differs from the value the primary constructor would derive, so decoding that output
 * restores the same enabled.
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
 * Element indices 0 to 4 must stay aligned across the descriptor, childSerializers, the when
 * branches and the encode calls, and every key is optional. The final enabled is isEnabled if
 * present, else enable, else true: enable=false alone gives false, enable=false with
 * isEnabled=true gives true, and an empty object gives true. Any index outside 0 to 4 throws
 * UnknownFieldException. On encode, null fields are skipped unless the format wants defaults. With
 * enable null and enabled false, isEnabled=false is written because false differs from null ?:
 * true, and decoding it gives false again.
 */
@OptIn(InternalSerializationApi::class) object AccessControlSerializer : GeneratedSerializer<AccessControl> { override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEAccessControl", this, 5).apply { addElement("boton", true); addElement("enable", true); addElement("titulo", true); addElement("subtitulo", true); addElement("isEnabled", true) }; override fun childSerializers(): Array<KSerializer<*>> = arrayOf(FEButtonSerializer.nullable, Boolean.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer()); @Suppress("DuplicatedCode") override fun deserialize(decoder: Decoder): AccessControl { val compositeDecoder = decoder.beginStructure(descriptor); var isDone = false; var index: Int; var button: FEButton? = null; var enable: Boolean? = null; var titulo: String? = null; var subtitulo: String? = null; var isEnabled: Boolean? = null; while (!isDone) { when (compositeDecoder.decodeElementIndex(descriptor).also { index = it }) { DECODE_DONE -> isDone = true; 0 -> button = compositeDecoder.decodeNullableSerializableElement(descriptor, index, FEButtonSerializer, button); 1 -> enable = compositeDecoder.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(), enable); 2 -> titulo = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), titulo); 3 -> subtitulo = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), subtitulo); 4 -> isEnabled = compositeDecoder.decodeBooleanElement(descriptor, index); else -> throw UnknownFieldException(index) } }; compositeDecoder.endStructure(descriptor); return AccessControl(button, enable, titulo, subtitulo, isEnabled ?: (enable ?: true)) }; @Suppress("DuplicatedCode") override fun serialize(encoder: Encoder, value: AccessControl) { val compositeEncoder = encoder.beginStructure(descriptor); if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.button != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 0, FEButtonSerializer, value.button); if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.enable != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.enable); if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.title != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title); if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.subtitle != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.subtitle); if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.enabled != (value.enable ?: true)) compositeEncoder.encodeBooleanElement(descriptor, 4, value.enabled); compositeEncoder.endStructure(descriptor) } }
