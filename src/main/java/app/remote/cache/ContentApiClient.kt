package app.remote.cache

import app.coroutines.ProductCatalogService
import catalog.model.OfferingQualification
import catalog.model.ProductCatalog
import catalog.model.ProductCatalogOfferingsQualification
import catalog.model.TrackHandle
import result.Failure
import result.Outcome
import result.Success
import uy.com.tordevel.core.common.config.Environment
import uy.com.tordevel.core.common.remote.ApiClient

/**
 * API client for product catalog lookups.
 * Extends [ApiClient] and delegates to [ProductCatalogService].
 */
class ContentApiClient(environment: Environment) : ApiClient() {

    /**
     * The service is built on the first fetch rather than at construction, on this client's
     * shared HTTP client.
     */
    val serviceLazy = lazy {
        ProductCatalogService(
            client,
            environment
        )
    }

    /**
     * Simple in-memory cache keyed by urn|client|handle|lang.
     */
    val cache = mutableMapOf<String, ProductCatalogOfferingsQualification>()

    /**
     * Holds the last successful fetchStation result and stays null until one succeeds. A failed
     * call leaves it unchanged.
     */
    var cachedStation: ProductCatalog? = null

    /** The media item and market that [cachedStation] was fetched for. */
    private var cachedStationKey: String? = null

    /**
     * Find the first matching offering urn given a media (asset URN),
     * client (market), and a classification URN to include (e.g., a category).
     *
     * Steps:
     * 1) Load the offerings qualification with handle [TrackHandle.Ott]
     * 2) Keep the offerings with at least one classification whose
     *    classification groups contain an urn equal to forUrn
     * 3) Return the urn of the first one
     *
     * Succeeds with null when nothing is found.
     */
    suspend fun findByUrn(
        urn: String,
        client: String,
        forUrn: String,
        lang: String,
        refresh: Boolean
    ): Outcome<String?> =
        when (val result = fetchCached(
            urn, client, TrackHandle.Ott, lang, refresh
        )) {
            is Failure -> result

            is Success -> {
                val node = result.value
                // Null offering, classification or group lists count as empty, so they never
                // match.
                @Suppress("UNCHECKED_CAST")
                val matchedOfferings = (node.offeringsQualification.orEmpty() as List<OfferingQualification>)
                    .filter { off ->
                        // Keep if ANY classification exists and ANY classificationGroup.urn == forUrn
                        off.classification.orEmpty().any { cl ->
                            cl.classificationGroup.orEmpty().any { it.urn == forUrn }
                        }
                    }

                // The first match in service order wins. No match gives Success(null), not a
                // failure.
                val first = matchedOfferings.firstOrNull()?.urn
                Success(first)
            }
        }

    /**
     * Fetch (and cache) OfferingsQualification for a given urn/client/handle/lang.
     * Cache key: "$urn|$client|$handle|$lang"; [refresh] skips the cached value.
     */
    suspend fun fetchCached(
        urn: String,
        client: String,
        handle: TrackHandle,
        lang: String,
        refresh: Boolean
    ): Outcome<ProductCatalogOfferingsQualification> {
        val key = "$urn|$client|$handle|$lang"

        // A cached value is returned only when refresh is false. With refresh, the old entry stays
        // in the map until a new success replaces it.
        cache[key]?.let {
            if (!refresh) return Success(it)
        }
        val res = serviceLazy.value.fetchOfferingsQualification(urn, client, handle, lang)
        // Only successes are stored, so a failure is returned uncached and the next call asks the
        // service again. A failed refresh keeps the older entry.
        if (res is Success) {
            cache[key] = res.value
        }
        return res
    }

    /**
     * Fetch (and cache) product offerings (stations) for a given media item and client market.
     * A single result is cached; [refresh] skips it.
     */
    suspend fun fetchStation(
        urn: String,
        client: String?,
        refresh: Boolean
    ): Outcome<ProductCatalog> {

        val stationKey = "$urn|$client"
        cachedStation?.let {
            if (!refresh && cachedStationKey == stationKey) return Success(it)
        }

        val res = serviceLazy.value.fetchProductOfferings(urn, client)
        if (res is Success) {
            cachedStation = res.value
            cachedStationKey = stationKey
        }
        return res
    }
}
