/*
 * Defines DrmConfigContainer, which holds a license URL and an optional list of HTTP headers,
 * along with a hand-written serializer that the class annotation binds to it. The license URL is
 * read and written under the serial name LA_URL. Both elements are optional, so decoding yields
 * null for whatever is absent. The header-list serializer is created lazily and shared through
 * lazySerializers by childSerializers, deserialize and writeSelf. serialize opens the structure,
 * hands element writing to writeSelf and then closes it.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The with argument points the serialization plugin at the nested serializer object for this
 * class.
 */
@Serializable(with = DrmConfigContainer.Companion.DrmConfigContainerSerializer::class)
internal data class DrmConfigContainer(
    @SerialName("LA_URL")
    val licenseUrl: String?,
    val headers: List<HttpHeader>?
) {
    companion object {
        // Serializers of the elements by index; the headers one is created on first use
        private val lazySerializers: Array<Lazy<KSerializer<List<HttpHeader>>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(HttpHeader.serializer())
            }
        )

        fun serializer(): KSerializer<DrmConfigContainer> {
            return DrmConfigContainerSerializer
        }

        /**
         * The descriptor is built with this object as its generated serializer, so it can query
         * childSerializers for the element serializers.
         */
        internal object DrmConfigContainerSerializer : GeneratedSerializer<DrmConfigContainer> {
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "com.bitmovin.player.json.serializers.DrmConfigContainer",
                this,
                2
            ).apply {
                // The serial name LA_URL differs from the property name licenseUrl, so input must
                // use LA_URL as the key.
                addElement("LA_URL", true)
                addElement("headers", true)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return emptyArray()
            }

            /**
             * The order must match the descriptor's elements: index 0 is the nullable license URL
             * and index 1 is the nullable header list.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf<KSerializer<*>>(
                    StringSerializer.nullable,
                    lazySerializers[1]!!.value.nullable
                )
            }

            override fun deserialize(decoder: Decoder): DrmConfigContainer {
                val desc = descriptor
                val composite = decoder.beginStructure(desc)
                var headers: List<HttpHeader>?
                var licenseUrl: String?
                var loop: Boolean = true
                licenseUrl = null
                headers = null
                while (loop) {
                    val index = composite.decodeElementIndex(desc)
                    when (index) {
                        // Both elements go through the nullable decode path, so an explicit null
                        // and an absent element produce the same null.
                        0 -> licenseUrl = composite.decodeNullableSerializableElement(
                            desc,
                            0,
                            StringSerializer,
                            licenseUrl
                        )
                        1 -> headers = composite.decodeNullableSerializableElement(
                            desc,
                            1,
                            lazySerializers[1]!!.value,
                            headers
                        )
                        -1 -> loop = false
                        else -> throw UnknownFieldException(index)
                    }
                }
                composite.endStructure(desc)
                // There is no missing-field check, because both elements are optional; an empty
                // structure gives a container with two nulls.
                return DrmConfigContainer(
                    licenseUrl,
                    headers
                )
            }

            override fun serialize(encoder: Encoder, value: DrmConfigContainer) {
                val desc = descriptor
                val composite = encoder.beginStructure(desc)
                writeSelf(value, composite, desc)
                composite.endStructure(desc)
            }

            fun writeSelf(
                self: DrmConfigContainer,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor
            ) {
                // A null URL is skipped unless the format asks for defaults, and decoding the
                // output still gives null, so the round trip is unchanged.
                if (output.shouldEncodeElementDefault(serialDesc, 0) || self.licenseUrl != null) {
                    output.encodeNullableSerializableElement(
                        serialDesc,
                        0,
                        StringSerializer,
                        self.licenseUrl
                    )
                }
                // Headers are only written when present
                if (self.headers != null) {
                    output.encodeNullableSerializableElement(
                        serialDesc,
                        1,
                        lazySerializers[1]!!.value,
                        self.headers
                    )
                }
            }
        }
    }
}
