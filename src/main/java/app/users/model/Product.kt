/*
 * Holds one product record, with nested sub-products, classifications, characteristics, price and
 * agreement period, and is serialized through ProductSerializer instead of a generated serializer.
 * A secondary constructor takes a presence bit mask, so the serializer can reject input unless all
 * 27 elements were seen. The companion keeps lazily built serializers for the four list-typed
 * elements, stored at their element positions. Two helpers derive values from the loaded fields:
 * the "secondaryUrn" characteristic value and a phone number cut from the id.
 */
package app.users.model

import epg.DataProvider
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ProductSerializer::class)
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
    val privileges: List<String>?,
    val bucketSpecificationId: String?,
    val deactivationDate: String?,
    val productStatus: String?,
    val agreementPeriod: ValidFor?,
    val products: List<Product>?,
    val productOfferingId: String?,
    val partyRoleCategory: String?,
    val partyType: String?
) {
    // Used by ProductSerializer: all 27 elements are required, so every bit of bitMask0 must be set.
    @OptIn(InternalSerializationApi::class)
    constructor(bitMask0: Int, id: String?, classification: List<Classification>?, kind: String?, alias: String?,
        customerId: String?, aliasImage: String?, productSpec: String?, productSpecLabel: String?, productLine: String?,
        productPredicate: String?, activationDate: String?, characteristics: List<Characteristic>?, productPrice: ProductPrice?,
        usageSpec: String?, ticketSpec: String?, accountNumber: String?, usageCycleDay: Int?, accreditationLevel: String?,
        privileges: List<String>?, bucketSpecificationId: String?, deactivationDate: String?, productStatus: String?,
        agreementPeriod: ValidFor?, products: List<Product>?, productOfferingId: String?, partyRoleCategory: String?,
        partyType: String?) : this(id, classification, kind, alias, customerId, aliasImage, productSpec, productSpecLabel,
        productLine, productPredicate, activationDate, characteristics, productPrice, usageSpec, ticketSpec, accountNumber,
        usageCycleDay, accreditationLevel, privileges, bucketSpecificationId, deactivationDate, productStatus, agreementPeriod,
        products, productOfferingId, partyRoleCategory, partyType) {
        // 0x7ffffff has the low 27 bits set, one per element in declaration order; for example, if
        // only bit 3 (alias) is clear, the test fails and the exception reports the elements whose
        // bits are missing.
        if (bitMask0 and 0x7ffffff != 0x7ffffff) throwMissingFieldException(bitMask0, 0x7ffffff, ProductSerializer.descriptor)
    }

    companion object {
        /**
         * Element serializers by index, built on first use: only the list elements 1, 11, 18 and 23
         * have one.
         */
        @Suppress("UNCHECKED_CAST")
        val fieldSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOfNulls<Lazy<KSerializer<Any>>>(27).also {
            // PUBLICATION mode lets concurrent first calls each run the initializer, but only the
            // first result is kept, so every caller sees one instance.
            it[1] = lazy(LazyThreadSafetyMode.PUBLICATION, DataProvider(10)) as Lazy<KSerializer<Any>>
            it[11] = lazy(LazyThreadSafetyMode.PUBLICATION, DataProvider(11)) as Lazy<KSerializer<Any>>
            it[18] = lazy(LazyThreadSafetyMode.PUBLICATION, DataProvider(12)) as Lazy<KSerializer<Any>>
            it[23] = lazy(LazyThreadSafetyMode.PUBLICATION, DataProvider(13)) as Lazy<KSerializer<Any>>
        }
    }

    /**
     * Returns null when characteristics is null or no entry has that code; with duplicate codes
     * only the first match counts.
     */
    fun getSecondaryUrn() = characteristics?.firstOrNull { it.code == "secondaryUrn" }?.value

    fun getPhoneNumber(): String {
        // split always yields at least one piece, so last() cannot throw: "a:b:598" gives "598",
        // an id with no colon is returned whole, and a null id gives "".
        val phoneNumber = id?.split(":")?.last() ?: ""
        // Mobile numbers get a leading zero, so "x:98" becomes "098"; a null id on a mobile line
        // still yields "0".
        return if (productLine == "mobile") {
            "0$phoneNumber"
        } else {
            phoneNumber
        }
    }
}
