/*
 * Fetches per-service configuration from the CDS backend through Retrofit and parses the JSON text
 * body with Gson into DataResponse<CdsConfig>. getConfiguration returns the result directly and,
 * on success, caches it in a synchronized in-memory map and persists it through the DAO on an IO
 * coroutine. getConfig hands the parsed result to a callback via enqueue without caching it.
 * initFromCache attaches the DAO and preloads stored rows. The base URL is read once when the
 * object is first touched, so CDSClientBuilder.init() has to run before any use.
 */
package uy.com.tordevel.cds.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.executeCall
import uy.com.tordevel.cds.interceptor.ContentRequestInterceptor
import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.models.CdsConfig
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.persistance.ConfigurationData
import uy.com.tordevel.cds.persistance.ConfigurationDataDao
import uy.com.tordevel.cds.service.ConfigService
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf
import java.util.Collections

object ApiConfiguration {

    private var configDao: ConfigurationDataDao? = null
    /**
     * Captured at object initialization, so later changes to CdsConfiguration.baseUrl never reach
     * the Retrofit instance.
     */
    private val baseUrl = CdsConfiguration.baseUrl
    private val httpClient = OkHttpClient().newBuilder().apply {
        addInterceptor(ContentRequestInterceptor())
    }.build()
    /**
     * The scalars converter hands the body over as a raw String, and JSON parsing happens in the
     * methods below.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    private val service = retrofit.create(ConfigService::class.java)

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Synchronized because IO coroutines write to it while callers read it from other threads.
     */
    private val configs = Collections.synchronizedMap(mutableMapOf<Int, DataResponse<CdsConfig>>())

    fun getConfiguration(systemId: Int, serviceId: Int, token: String): Data<DataResponse<CdsConfig>> {
        val call = service.getConfiguration(systemId, serviceId, getFrontendId(), token)
        val response = executeCall(call)
        val result: Data<DataResponse<CdsConfig>> = when (response) {
            is Data.Success -> {
                // A null body is parsed as "{}", which gives an empty DataResponse rather than a
                // null result.
                val json = response.data ?: "{}"
                val config: DataResponse<CdsConfig> = Gson().fromJson(json, object : TypeToken<DataResponse<CdsConfig>>() {}.type)
                Data.Success(config)
            }
            is Data.Error -> {
                Data.Error(response.error)
            }
        }

        // The cache write is launched asynchronously, so getCachedConfiguration may not see it
        // right after this returns.
        if (result is Data.Success) {
            updateConfiguration(serviceId, result.data)
        }

        return result
    }

    private fun getFrontendId(): Int {
        return CdsConfiguration.frontendId
    }

    // Caches the configuration in memory and persists it when a DAO is available
    private fun updateConfiguration(serviceId: Int, config: DataResponse<CdsConfig>?) {
        // A null config is ignored, which leaves any cached entry for the service in place.
        config?.let {
            scope.launch {
                configs[serviceId] = it
                configDao?.insert(ConfigurationData(serviceId = serviceId, configuration = it.serialize()))
            }
        }
    }

    fun getCachedConfiguration(serviceId: Int): DataResponse<CdsConfig>? {
        return configs[serviceId]
    }

    /**
     * Unlike getConfiguration, this path neither caches nor persists the parsed configuration.
     */
    fun getConfig(systemId: Int, serviceId: Int, token: String, callback: (Data<DataResponse<CdsConfig>>) -> Unit) {
        service.getConfiguration(systemId, serviceId, getFrontendId(), token)
                .enqueue(object : Callback<String?> {
                    override fun onFailure(call: Call<String?>, t: Throwable) {
                        // A transport failure becomes Data.Error carrying the throwable's message,
                        // or a fixed fallback text when the message is null.
                        val error = Data.Error<DataResponse<CdsConfig>>(
                                ApiError(errorMessage = t.message ?: "Error de invocacion"))
                        callback(error)
                    }

                    override fun onResponse(call: Call<String?>, response: Response<String?>) {
                        val responseResult = resultOf { response }
                        val result: Data<DataResponse<CdsConfig>>
                        when (responseResult) {
                            is Data.Success -> {
                                val json = responseResult.data ?: "{}"
                                val config: DataResponse<CdsConfig> = Gson().fromJson(json, object : TypeToken<DataResponse<CdsConfig>>() {}.type)
                                result = Data.Success(config)
                            }
                            is Data.Error -> {
                                result = Data.Error(responseResult.error)
                            }
                            else -> return
                        }
                        callback(result)
                    }
                })
    }

    // Loads the persisted configurations into the in-memory cache
    internal fun initFromCache(dao: ConfigurationDataDao?): ApiConfiguration {
        // With a null DAO nothing is loaded, and later updates stay in memory only.
        dao?.let { daoCached ->
            configDao = daoCached
            scope.launch {
                // Each row's stored string, written by updateConfiguration via serialize(), is
                // parsed back with Gson into the same type and keyed by its serviceId.
                val configList = daoCached.getAll().map {
                    return@map Pair(
                            it.serviceId, Gson().fromJson<DataResponse<CdsConfig>>(
                            it.configuration,
                            object : TypeToken<DataResponse<CdsConfig>>() {}.type
                    )
                    )
                }

                // putAll overwrites entries with the same service id, so whichever of this load
                // and a fresh fetch writes last wins.
                configs.putAll(configList)
            }
        }
        return this
    }
}
