/*
 * Decides how a CDS content item can be played: free, rented, by subscription or unknown,
 * according to its monetization type. For paid types, a cache check can short-circuit to free.
 * Otherwise, for radio content, the item's packages are loaded into an object-wide list, and the
 * first package's SKU is looked up in the subscription repository. loadPackages replaces that list
 * on every call, so fetchCatalogueItem reads whatever the last load left.
 */
package app.catalog

import app.action.FreeAvailability
import app.action.PlayState
import app.action.RentAvailability
import app.action.SubscriptionAvailability
import app.action.UnknownState
import app.cds.CdsRepository
import app.cds.SubscriptionRepository
import app.cds.favorites.RadioContentCache
import uy.com.tordevel.cds.enums.MonetizationType
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.CatalogueItem
import uy.com.tordevel.veratv.repository.models.Package
import uy.com.tordevel.veratv.repository.models.RentInfo

object PackageCatalog {

        private val pendingPackages = mutableListOf<Package>()

        suspend fun fetchCatalogueItem(): CatalogueItem? {
            // Returns null when nothing was loaded or the first package has no SKU; only the first
            // package is ever consulted.
            val pkg = pendingPackages.firstOrNull() ?: return null
            val sku = pkg.sku ?: return null
            val client = SubscriptionRepository.instance
                ?: throw Exception("WebStoreClient not initialized")

            return client.checkSubscription(sku) as CatalogueItem?
        }

    suspend fun loadPackages(item: CdsContent): List<String?> {
        // The list is cleared first so packages of an earlier item never mix with this one; each
        // id's packages are then appended in id order.
        pendingPackages.clear()

        item.getPackageIds().forEach { id ->
            val client = CdsRepository.instance
                ?: throw Exception("CdsClient not initialized")

            val packages = client.fetchPackages(id)
            packages.forEach {
                pendingPackages.add(it)
            }
        }

        // The returned SKUs may include nulls.
        return pendingPackages.map { it.sku }
    }

    suspend fun resolveByMonetization(
        item: CdsContent,
        isFavorite: Boolean,
        isRadio: Boolean,
    ): PlayState = when (item.getMonetizationType()) {

        MonetizationType.TVOD,
        MonetizationType.TLIVE,
        -> rentPrice(item, isFavorite, isRadio)

        MonetizationType.SVOD,
        MonetizationType.SLIVE,
        -> subscriptionPrice(item, isFavorite, isRadio)

        MonetizationType.FLIVE -> UnknownState
        else -> FreeAvailability
    }

    suspend fun rentPrice(
        item: CdsContent,
        isFavorite: Boolean,
        isRadio: Boolean,
    ): PlayState {

        if (RadioContentCache.isContentFavourite(item.getPublicId().orEmpty(), isFavorite)) {
            return FreeAvailability
        }

        if (!isRadio) {
            // Non-radio rentals get an empty price without any repository lookup.
            return RentAvailability(RentInfo(""))
        }

        loadPackages(item)

        val catalogueItem = fetchCatalogueItem()

        val price = catalogueItem?.price.orEmpty()

        return RentAvailability(RentInfo(price))
    }

    suspend fun subscriptionPrice(
        item: CdsContent,
        isFavorite: Boolean,
        isRadio: Boolean,
    ): PlayState {

        if (RadioContentCache.hasAuthorizedId(item.getPackageIds(), isFavorite)) {
            return FreeAvailability
        }

        if (!isRadio) {
            return SubscriptionAvailability(null)
        }

        var catalogueItem: CatalogueItem? = null

        loadPackages(item)

        // A catalogue item is fetched only when exactly one package id is present; with none or
        // several, the state carries null.
        if (item.getPackageIds().size == 1) {
            catalogueItem = fetchCatalogueItem()
        }

        return SubscriptionAvailability(catalogueItem)
    }
}
