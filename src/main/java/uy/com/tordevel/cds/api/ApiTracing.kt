/*
 * Sends playback events to the tracing endpoint through one Retrofit service, built from the
 * configured trace URL and an OkHttp client that carries TraceRequestInterceptor. The client, the
 * Retrofit instance and the service are built once and shared by every post. The frontend id and
 * API key are read from CdsConfiguration on each call.
 */
package uy.com.tordevel.cds.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.interceptor.TraceRequestInterceptor
import uy.com.tordevel.cds.service.TracingService
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiTracing {
    /**
     * Read once when the object initializes, so later changes to traceUrl are not picked up.
     */
    internal val baseUrl = CdsConfiguration.traceUrl

    internal val client = OkHttpClient().newBuilder().apply {
        addInterceptor(TraceRequestInterceptor())
    }.build()

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(client)
            addConverterFactory(ScalarsConverterFactory.create())
        }.build()
    }

    /**
     * Created during object initialization, which evaluates the lazy retrofit above at that same
     * moment.
     */
    private val service: TracingService = retrofit.create(TracingService::class.java)

    private val frontend: Int
        get() = CdsConfiguration.frontendId

    /**
     * execute() is synchronous, so this blocks the calling thread; the response is ignored and
     * network errors are thrown to the caller. systemId goes before serviceId in the positional
     * arguments, so keep that order in step with TracingService.postPlaybackAction.
     */
    fun postPlaybackEvent(serviceId: Int, systemId: Int, event: String, metadata: Map<String, String>) {
        service.postPlaybackAction(
            systemId,
            serviceId,
            frontend,
            apiKey = CdsConfiguration.apiKey,
            action = event,
            additionalInfo = metadata
        ).execute()
    }
}
