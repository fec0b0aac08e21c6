/*
 * Process-wide store for the settings that CDSClientBuilder.init() copies in and the API layer
 * reads later. Each setter simply overwrites, so a second init() replaces the earlier values.
 */
package uy.com.tordevel.cds

import androidx.collection.ArrayMap

object CdsConfiguration {
    private var localServiceConfig: ArrayMap<Int, String> = ArrayMap()
    lateinit var enrichmentOperation: (a: Any?) -> Any?
    var baseUrl = ""
    var traceUrl = ""
    var frontendId = 1
    var userAgent = ""
    var apiKey = ""
    var createCdsUserAutomatically = true

    fun addApiKey(key: String) {
        apiKey = key
    }

    fun addBaseUrl(url: String) {
        baseUrl = url
    }

    fun addCreateCdsUserAutomatically(createUser: Boolean) {
        createCdsUserAutomatically = createUser
    }

    fun addEnrichmentOperation(execute: (a: Any?) -> Any?) {
        enrichmentOperation = execute
    }

    fun addFrontendId(id: Int) {
        frontendId = id
    }

    fun addServiceConfig(serviceConfig: ArrayMap<Int, String>) {
        localServiceConfig = serviceConfig
    }

    fun addTraceUrl(url: String) {
        traceUrl = url
    }

    fun addUserAgent(webUserAgent: String) {
        userAgent = webUserAgent
    }

    /**
     * An unknown service id yields an empty string instead of null.
     */
    fun getSecret(serviceId: Int): String = localServiceConfig[serviceId] ?: ""

    /**
     * ArrayMap keeps keys ordered by hash, which for an Int is the value itself, so with ids 7 and
     * 3 this returns 3; an empty map gives 0.
     */
    fun getServiceId(): Int = if (localServiceConfig.isEmpty()) 0 else localServiceConfig.keyAt(0)
}
