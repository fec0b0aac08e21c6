/*
 * Holds a subscription's item identifiers, texts, optional catalogue item and status, and can
 * render the subscription as a package purchase request.
 */
package uy.com.tordevel.veratv.repository.models

import java.io.Serializable
import uy.com.tordevel.cds.models.BuyItemInfo

data class Subscription (
    val itemId: String? = null,
    val orderId: String? = null,
    val itemName: String? = null,
    val itemDescription: String? = null,
    val login: String? = null,
    var catalogueItem: CatalogueItem? = null,
    val status: SubscriptionStatus = SubscriptionStatus.UNSPECIFIED
): Serializable {

    /**
     * Builds a BuyItemInfo of PACKAGE type that references the catalogue item's sku, which becomes
     * the string "null" when the item is absent, and returns its toString form.
     */
    fun asPackageJson(needsCallback: Boolean = true): String {
        val basePackageIntentCallback = "veratv://main?type=%s&id=%s"
        val callback = basePackageIntentCallback + itemId
        val b = BuyItemInfo()
        b.itemType = BuyItemInfo.ItemType.PACKAGE.value
        b.referenceId = arrayOf(catalogueItem?.sku.toString())
        if (needsCallback) b.callbackUrl = String.format(callback, "package", itemId)

        return b.toString()
    }
}
