/*
 * Holds the request body for adding an OTT order as nine nullable fields, with value-based
 * equality, hashing and text form. There are two ways to build it. The mask constructor receives
 * one presence bit per field from a decoder and sets any field whose bit is clear to null. The
 * direct constructor fills every field from its arguments and fixes specId to a constant. The
 * companion's lazySerializers array has nine slots, as many as there are fields, and only index 8,
 * the position of metadata, is filled.
 */
package eywa.model

import epg.DataProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AddOttOrderReqBodySerializer::class)
class AddOttOrderReqBody {
    val specId: String?
    val subscriptionId: String?
    val item: Item?
    val userData: UserData?
    val holderData: HolderData?
    val contactData: ContactData?
    val serviceData: ServiceData?
    val validationInfo: ValidationInfo?
    val metadata: List<Any?>?

    // Deserialization constructor: fields whose bit is missing from the mask stay null
    constructor(
        seen: Int,
        specId: String?,
        subscriptionId: String?,
        item: Item?,
        userData: UserData?,
        holderData: HolderData?,
        contactData: ContactData?,
        serviceData: ServiceData?,
        validationInfo: ValidationInfo?,
        metadata: List<Any?>?
    ) {
        // Each field is tied to one bit, from 0x1 for specId up to 0x100 for metadata. For
        // example, seen = 0x105 keeps specId, item and metadata, and sets the other six to null
        // whatever arguments were passed for them.
        if ((seen and 0x1) == 0) {
            this.specId = null
        } else {
            this.specId = specId
        }
        if ((seen and 0x2) == 0) {
            this.subscriptionId = null
        } else {
            this.subscriptionId = subscriptionId
        }
        if ((seen and 0x4) == 0) {
            this.item = null
        } else {
            this.item = item
        }
        if ((seen and 0x8) == 0) {
            this.userData = null
        } else {
            this.userData = userData
        }
        if ((seen and 0x10) == 0) {
            this.holderData = null
        } else {
            this.holderData = holderData
        }
        if ((seen and 0x20) == 0) {
            this.contactData = null
        } else {
            this.contactData = contactData
        }
        if ((seen and 0x40) == 0) {
            this.serviceData = null
        } else {
            this.serviceData = serviceData
        }
        if ((seen and 0x80) == 0) {
            this.validationInfo = null
        } else {
            this.validationInfo = validationInfo
        }
        if ((seen and 0x100) == 0) {
            this.metadata = null
        } else {
            this.metadata = metadata
        }
    }

    /**
     * specId is not a parameter here, so every instance built this way carries the same fixed
     * specId. A decoded instance instead gets whatever value the mask constructor was given, or
     * null.
     */
    constructor(
        subscriptionId: String?,
        item: Item?,
        userData: UserData?,
        holderData: HolderData?,
        contactData: ContactData?,
        serviceData: ServiceData?,
        validationInfo: ValidationInfo?,
        metadata: List<Any?>?
    ) {
        this.specId = "ott:spec:id:subscription-activate"
        this.subscriptionId = subscriptionId
        this.item = item
        this.userData = userData
        this.holderData = holderData
        this.contactData = contactData
        this.serviceData = serviceData
        this.validationInfo = validationInfo
        this.metadata = metadata
    }

    /**
     * Compares all nine fields in declaration order with ==, so null equals null and metadata is
     * compared element by element through List equality. The first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AddOttOrderReqBody) {
            return false
        }
        if (specId != other.specId) {
            return false
        }
        if (subscriptionId != other.subscriptionId) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (userData != other.userData) {
            return false
        }
        if (holderData != other.holderData) {
            return false
        }
        if (contactData != other.contactData) {
            return false
        }
        if (serviceData != other.serviceData) {
            return false
        }
        if (validationInfo != other.validationInfo) {
            return false
        }
        if (metadata != other.metadata) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 and counting a null as 0, so
     * equal objects hash alike. Int overflow wraps without error. For example, if only specId is
     * set, the result is specId.hashCode() multiplied by 31 eight times, wrapped.
     */
    override fun hashCode(): Int {
        var result = specId?.hashCode() ?: 0
        result = result * 31 + (subscriptionId?.hashCode() ?: 0)
        result = result * 31 + (item?.hashCode() ?: 0)
        result = result * 31 + (userData?.hashCode() ?: 0)
        result = result * 31 + (holderData?.hashCode() ?: 0)
        result = result * 31 + (contactData?.hashCode() ?: 0)
        result = result * 31 + (serviceData?.hashCode() ?: 0)
        result = result * 31 + (validationInfo?.hashCode() ?: 0)
        result = result * 31 + (metadata?.hashCode() ?: 0)
        return result
    }

    /**
     * String concatenation prints a null field as the text null, and metadata prints through its
     * List toString.
     */
    override fun toString(): String {
        return "AddOttOrderReqBody(specId=" + specId + ", subscriptionId=" + subscriptionId + ", item=" + item +
            ", userData=" + userData + ", holderData=" + holderData + ", contactData=" + contactData +
            ", serviceData=" + serviceData + ", validationInfo=" + validationInfo + ", metadata=" + metadata + ")"
    }

    companion object {
        @JvmField
        val lazySerializers = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, DataProvider(4)) as Lazy<KSerializer<*>>
        )
    }
}
