/*
 * Holds eight nullable fields whose keys must all be present when the object is decoded, even when
 * their values are null. The serializer builds it through the internal constructor. That
 * constructor passes the values to the primary constructor, then checks the bitmask of elements
 * read and throws MissingFieldException naming each absent key.
 */
package eywa.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

@Serializable(with = HolderDataSerializer::class)
public data class HolderData(
    public val documentCountryCode: String?,
    public val documentTypeCode: String?,
    public val documentNumber: String?,
    public val firstName: String?,
    public val lastName: String?,
    public val completeName: String?,
    public val asString: String?,
    public val person: Boolean?
) {
    // Used by the serializer: every field is required, so all eight bits of seen must be set.
    @OptIn(ExperimentalSerializationApi::class)
    internal constructor(
        seen: Int,
        documentCountryCode: String?,
        documentTypeCode: String?,
        documentNumber: String?,
        firstName: String?,
        lastName: String?,
        completeName: String?,
        asString: String?,
        person: Boolean?
    ) : this(documentCountryCode, documentTypeCode, documentNumber, firstName, lastName, completeName, asString,
            person) {
        // 0xff covers bits 0..7, one per element. For example, seen = 0xfe means only element 0,
        // documentCountryCode, was missing.
        if ((seen and 0xff) != 0xff) {
            val descriptor = HolderDataSerializer.descriptor
            val missingFields = ArrayList<String>()
            // Bit index i matches descriptor element i, so missingFields keeps descriptor order.
            for (index in 0 until descriptor.elementsCount) {
                if ((seen and (1 shl index)) == 0) {
                    missingFields.add(descriptor.getElementName(index))
                }
            }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }
    }
}
