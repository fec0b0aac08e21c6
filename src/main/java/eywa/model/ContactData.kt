/*
 * Nullable email, name and phone fields, encoded and decoded by ContactDataSerializer.
 */
package eywa.model

import kotlinx.serialization.Serializable

@Serializable(with = ContactDataSerializer::class)
data class ContactData(
    val email: String?,
    val name: String?,
    val phone: String?
) {
    companion object
}
