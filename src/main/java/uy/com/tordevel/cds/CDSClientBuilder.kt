/*
 * Collects client settings through chained calls that each return the same builder. init()
 * validates them, copies every value into the shared CdsConfiguration singleton and creates a
 * CDSClient. Nothing reaches CdsConfiguration before init(), and a context, when given, supplies
 * the client with a DatabaseManager instance.
 */
package uy.com.tordevel.cds

import android.content.Context
import androidx.collection.ArrayMap
import uy.com.tordevel.cds.exception.LibraryException
import uy.com.tordevel.cds.persistance.DatabaseManager

class CDSClientBuilder {

    /**
     * Maps a service id to its secret, and init() requires at least one entry.
     */
    private var localServiceConfig: ArrayMap<Int, String> = ArrayMap()
    /**
     * This is lateinit and init() reads it unconditionally, so addEnrichmentOperation must be
     * called first or reading the unset property throws.
     */
    private lateinit var enrichmentOperation: (a: Any?) -> Any?
    private var baseUrl = ""
    private var tracingUrl = ""
    private var frontendId = 1
    private var userAgent = ""
    private var apiKey = ""
    private var createCdsUserAutomatically = true
    private var context: Context? = null


    fun addServiceConfig(serviceId: Int, secret: String): CDSClientBuilder {
        localServiceConfig[serviceId] = secret
        return this
    }

    /**
     * Replaces the whole map rather than merging, which drops pairs added earlier. The caller's
     * map object itself is kept, so later single additions write into it.
     */
    fun addServiceConfig(serviceConfig: ArrayMap<Int, String>): CDSClientBuilder {
        localServiceConfig = serviceConfig
        return this
    }

    fun addApiKey(key: String): CDSClientBuilder {
        apiKey = key
        return this
    }

    fun addBaseUrl(url: String): CDSClientBuilder {
        baseUrl = url
        return this
    }

    fun addCreateCdsUserAutomatically(createUser: Boolean): CDSClientBuilder {
        createCdsUserAutomatically = createUser
        return this
    }

    fun addEnrichmentOperation(execute: (a: Any?) -> Any?): CDSClientBuilder {
        enrichmentOperation = execute
        return this
    }

    fun addFrontendId(id: Int): CDSClientBuilder {
        frontendId = id
        return this
    }

    fun addTracingUrl(url: String): CDSClientBuilder {
        tracingUrl = url
        return this
    }

    fun addUserAgent(webUserAgent: String): CDSClientBuilder {
        userAgent = webUserAgent
        return this
    }

    fun withContext(context: Context): CDSClientBuilder {
        this.context = context
        return this
    }

    fun init(): CDSClient {
        // A whitespace-only base URL fails too, so both "  " and "" throw.
        if (localServiceConfig.isEmpty() || baseUrl.isBlank()) {
            throw LibraryException("La libreria necesita url y secretKey para funcionar correctamente")
        } else {
            CdsConfiguration.addServiceConfig(localServiceConfig)
            CdsConfiguration.addBaseUrl(baseUrl)
            CdsConfiguration.addFrontendId(frontendId)
            CdsConfiguration.addUserAgent(userAgent)
            CdsConfiguration.addApiKey(apiKey)
            CdsConfiguration.addCreateCdsUserAutomatically(createCdsUserAutomatically)
            CdsConfiguration.addEnrichmentOperation(enrichmentOperation)
            // A blank tracing URL leaves any trace URL already held by CdsConfiguration unchanged.
            if (tracingUrl.isNotBlank()) CdsConfiguration.addTraceUrl(tracingUrl)
            context?.let {
                return CDSClient(DatabaseManager.getInstance(it))
            } ?: return CDSClient()
        }
    }
}
