/*
 * Holds a media asset's id, MIME type and renditions, all nullable and null by default, and is
 * read and written by MediaSerializer.
 */
package catalog.model

import catalog.MimeType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = MediaSerializer::class)
data class Media(
        val assetId: String? = null,
        val mimeType: MimeType? = null,
        val renditions: List<Rendition>? = null

) {
    /**
     * Slot indexes match MediaSerializer's element indexes 0 to 2. PUBLICATION mode may run an
     * initializer on several threads at first use, but every caller gets the first value stored.
     */
    companion object {
        // Element serializers, created on first use; null where a built-in one is used
        val typeSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MimeType.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(RenditionSerializer) }
        )
    }
}
