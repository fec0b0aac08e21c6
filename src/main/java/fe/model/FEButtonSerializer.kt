/*
 * Converts FEButton to and from a two-element structure keyed texto and accion. The action's
 * serializer is not named here. childSerializers, deserialize and serialize all take slot 1 of
 * FEButton.childSerializers, read its value and cast it unchecked to a ButtonAction serializer, so
 * all three stay in step with that one entry. Decoding gathers the two optional values in any
 * order and then calls the FEButton constructor. Encoding skips null values unless the format asks
 * for defaults.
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
         object FEButtonSerializer: GeneratedSerializer<FEButton> {

        /**
         * Index 0 holds the text and index 1 the action. Both are optional, so a missing key
         * leaves its value null.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEButton", this, 2).apply {
            addElement("texto", true)
            addElement("accion", true)
        }


        /**
         * Slot 1 of FEButton.childSerializers must be non-null, or !! throws here.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            (FEButton.childSerializers[1]!!.value as KSerializer<ButtonAction>).nullable
        )

        override fun deserialize(decoder: Decoder): FEButton {
            val dec = decoder.beginStructure(descriptor)
            var texto: String? = null
            var accion: ButtonAction? = null
            // The elements may arrive in either order. Any index other than 0 or 1 throws
            // UnknownFieldException.
            loop@while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        texto = dec.decodeNullableSerializableElement(
                            descriptor, 0,
                            deserializer = String.serializer(),
                            previousValue = texto
                        )
                    }
                    1 -> {
                        accion = dec.decodeNullableSerializableElement(
                            descriptor, 1,
                            deserializer = FEButton.childSerializers[1]!!.value as KSerializer<ButtonAction?>,
                            previousValue = accion
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            dec.endStructure(descriptor)
            // An empty structure yields FEButton(null, null).
            return FEButton(texto, accion)
        }

        override fun serialize(encoder: Encoder, value: FEButton) {
            val output = encoder.beginStructure(descriptor)
            output.apply {
                val serializers = FEButton.childSerializers
                // The Kotlin properties are text and action, while the written keys are texto and
                // accion.
                if (shouldEncodeElementDefault(descriptor, 0) || value.text != null) {
                    encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.text)
                }
                if (shouldEncodeElementDefault(descriptor, 1) || value.action != null) {
                    encodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<ButtonAction?>, value.action)
                }
            }
            output.endStructure(descriptor)
        }
    }
