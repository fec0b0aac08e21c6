package app.users.model

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val id: String?,
    val classification: List<Classification>?,
    val kind: String?,
    val alias: String?,
    val customerId: String?,
    val aliasImage: String?,
    val productSpec: String?,
    val productSpecLabel: String?,
    val productLine: String?,
    val productPredicate: String?,
    val activationDate: String?,
    val characteristics: List<Characteristic>?,
    val productPrice: ProductPrice?,
    val usageSpec: String?,
    val ticketSpec: String?,
    val accountNumber: String?,
    val usageCycleDay: Int?,
    val accreditationLevel: String?,
    val privileges: List<Unit>?,
    val bucketSpecificationId: String?,
    val deactivationDate: String?,
    val productStatus: String?,
    val agreementPeriod: ValidFor?,
    val products: List<Unit>?,
    val productOfferingId: String?,
    val partyRoleCategory: String?,
    val partyType: String?
) {
    /**
     * Returns null when characteristics is null or no entry has that code; if several entries
     * share the code, the first one wins.
     */
    fun getSecondaryUrn() = characteristics?.firstOrNull { it.code == "secondaryUrn" }?.value

    /**
     * Uses the text after the last colon of id, so an id of "a:b:99123456" on a "mobile" line
     * gives "099123456". A null id gives "" for other lines and "0" for mobile.
     */
    fun getPhoneNumber(): String {
        val phoneNumber = id?.split(":")?.last() ?: ""
        return if (productLine == "mobile") {
            "0$phoneNumber"
        } else {
            phoneNumber
        }
    }
}
