/*
 * Exposes the content server's requests as one singleton. A shared OkHttp client and Retrofit
 * instance back two service interfaces. Each public method adds the system, service and frontend
 * ids and fixed resource names before it issues a call. Methods without a callback run the call
 * through the package-level execute function and get the body as a raw string, since only the
 * scalars converter is registered; Gson then parses that string into the declared model inside a
 * Data result. Methods with a callback hand the same kind of call to onEnqueue and return nothing.
 * Many names exist in both styles, and Kotlin picks the overload by whether a callback is passed.
 */
package uy.com.tordevel.cds.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.execute
import uy.com.tordevel.cds.interceptor.ContentRequestInterceptor
import uy.com.tordevel.cds.models.CdsBannersList
import uy.com.tordevel.cds.models.CdsCamera
import uy.com.tordevel.cds.models.CdsCategory
import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsContentsConfig
import uy.com.tordevel.cds.models.CdsEpg
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.models.CdsPackage
import uy.com.tordevel.cds.models.CdsPlaybackUrl
import uy.com.tordevel.cds.models.CdsRadio
import uy.com.tordevel.cds.models.CdsSerie
import uy.com.tordevel.cds.models.CdsTags
import uy.com.tordevel.cds.models.CdsTemporada
import uy.com.tordevel.cds.models.CdsVideo
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.service.ContentService
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.PlayBackService
import uy.com.tordevel.cds.service.onEnqueue
import uy.com.tordevel.cds.service.resultOf

/**
 * As a Kotlin object, every property below is built once, on first access to ApiContent. If
 * building the client or Retrofit throws, that first access fails with an initializer error
 * instead of an error from a single request.
 */
object ApiContent {

    /**
     * Read only once, when the object initializes. Changing CdsConfiguration.baseUrl afterwards
     * does not affect requests, because the Retrofit instance keeps the value it was built with.
     */
    private val baseUrl = CdsConfiguration.baseUrl

    /**
     * One client serves every request from both services, so its interceptor and timeouts apply to
     * every method here.
     */
    private val client = OkHttpClient()
        .newBuilder()
        .apply {
            // addInterceptor registers an application interceptor, so ContentRequestInterceptor
            // sees each outgoing request once, before OkHttp's own retries and redirects.
            this.addInterceptor(ContentRequestInterceptor())
            // Both connect and read waits are raised to one minute; the write and whole-call
            // timeouts stay at OkHttp's defaults.
            connectTimeout(1, TimeUnit.MINUTES)
            readTimeout(1, TimeUnit.MINUTES)

        }.build()
    /**
     * Retrofit.Builder.baseUrl rejects a malformed URL, and a base URL with a path must end in
     * '/'. With only the scalars converter, response bodies stay as strings, and all JSON parsing
     * happens in the methods below.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()


    /**
     * Both services come from the same Retrofit instance, so they share the base URL, the client
     * and the converter.
     */
    private val contentService: ContentService = retrofit.create(ContentService::class.java)
    private val playBackService: PlayBackService = retrofit.create(PlayBackService::class.java)

    /**
     * Unlike baseUrl, the frontend id is read from CdsConfiguration on every call, so later
     * changes to it reach the next request.
     */
    private fun getFrontend(): Int {
        return CdsConfiguration.frontendId
    }

     /**
      * Fetches the authorized contents list ("contenidos", "autorizados") through getSubResponse.
      * The filters pass straight through, and an empty map is the default.
      */
     fun getAuthorizedContents(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>> {

        // Shared pattern: execute turns the Retrofit call into Data. On success the string body
        // goes to Gson; a null body is replaced by "{}" so the result is an object with no fields
        // read from JSON, not a null. Gson returns null for null input. On error, the error is
        // copied into a new Data.Error, because the success type changes from the raw string to
        // the parsed model. The Kotlin '?' marks in the TypeToken do not reach the reflected Java
        // type.
        return when (val response = execute(
            contentService.getSubResponse(
                systemId,
                serviceId,
                getFrontend(),
                "contenidos",
                "autorizados",
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Fetches a banner list. Unlike the other list calls, it passes listId to getBanners after the
     * filters, with "listadebanners" as the only resource name.
     */
    fun getBanners(
        systemId: Int,
        serviceId: Int,
        listId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ):Data<DataResponse<CdsBannersList>>
    {
        // The argument order here is the one getBanners declares: token, then filters, then
        // listId.
        return when(val response = execute(
            contentService.getBanners(
                systemId,
                serviceId,
                getFrontend(),
                "listadebanners",
                token,
                filters,
                listId)))
        {
            is Data.Success ->  Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsBannersList?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)

        }
    }


    /**
     * Fetches one camera by publicId and parses it as a single CdsCamera, not a DataResponse.
     * getSingleResponse takes the token before the filters.
     */
    fun getCamera(
        systemId: Int,
        serviceId: Int,
        token: String,
        publicId: String,
        filters : Map<String, String> = emptyMap()
    ): Data<CdsCamera> {

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "camaras",
                publicId,
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsCamera?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Lists cameras but parses the elements as CdsContent, not CdsCamera. getAllResponse takes the
     * filters before the token, the reverse of getSingleResponse.
     */
    fun getCameras(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "camaras",
                filters,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Blocking counterpart of the callback overload of getCategories further down; both request
     * "categorias" through getAllResponse.
     */
    fun getCategories(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsCategory>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "categorias",
                filters,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsCategory?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Fetches one channel by publicId from "canales" and parses it as a CdsContent.
     */
    fun getChannel(
        systemId: Int,
        serviceId: Int,
        token: String,
        publicId: String,
        filters : Map<String, String> = emptyMap()
    ): Data<CdsContent> {

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "canales",
                publicId,
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsContent?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Lists "canales" with elements parsed as CdsContent. The callback overload of getChannels
     * parses the same resource as CdsChannel instead.
     */
    fun getChannels(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "canales",
                filters,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Takes no filters, so an empty map is passed explicitly. The result is a single
     * CdsContentsConfig, not a paged DataResponse.
     */
    fun getConfig(
        systemId: Int,
        serviceId: Int,
        token: String
    ): Data<CdsContentsConfig> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "config",
                emptyMap(),
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsContentsConfig?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Fetches one content item by id from "contenidos". The callback counterpart is getContent,
     * which sends no filters.
     */
    fun getContentSynced(
        systemId: Int,
        serviceId: Int,
        token: String,
        id: String,
        filters : Map<String, String> = emptyMap()
    ): Data<CdsContent> {

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "contenidos",
                id,
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsContent?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Lists "contenidos" through getAllResponse with the given filters.
     */
    fun getContents(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "contenidos",
                filters,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Fetches the contents of one group: the group id follows the "grupos" resource name in the
     * call to getContentsByGroup.
     */
    fun getContentsByGroupSynced(
        systemId: Int,
        serviceId: Int,
        token: String,
        id: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>> {

        return when (val response = execute(
            contentService.getContentsByGroup(
                systemId,
                serviceId,
                getFrontend(),
                "grupos",
                id,
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Makes the same request and parsing as getContents above; the two methods differ only in
     * name.
     */
    fun getContentsSynched(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "contenidos",
                filters,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Reuses the one-item overload of getSingleResponse, passing "epg" where getChannel passes a
     * publicId. The body is parsed as a list of CdsChannel.
     */
    fun getEpg(
        systemId: Int,
        serviceId: Int,
        token: String,
        filter : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsChannel>> {

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "canales",
                "epg",
                token,
                filter
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsChannel?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Adds the channel as a third resource argument after "canales" and "epg". For example,
     * channelId 42 is sent as the string "42", and the entries are parsed as CdsEpg.
     */
    fun getEpgByChannelId(
        systemId: Int,
        serviceId: Int,
        channelId: Int,
        token: String,
        filter : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsEpg>> {

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "canales",
                "epg",
                channelId.toString(),
                token,
                filter
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsEpg?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Same shape as getEpgByChannelId, but with the fixed word "listado" in place of a channel id.
     */
    fun getEpgListed(
        systemId: Int,
        serviceId: Int,
        token: String,
        filter : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsEpg>> {

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "canales",
                "epg",
                "listado",
                token,
                filter
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsEpg?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Uses the getSingleResponse form without filters, so the event is requested by id alone.
     */
    fun getEventSynced(
        systemId: Int,
        serviceId: Int,
        token: String,
        id: String
    ): Data<CdsEvent> {

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "eventos",
                id,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsEvent?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Lists "eventos" with the given filters; the callback counterpart is getEvents.
     */
    fun getEventsSynced(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsEvent>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "eventos",
                filters,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsEvent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Lists groups through the dedicated getGroups service method, which takes the token before
     * the filters.
     */
    fun getGroups(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>> {

        return when (val response = execute(
            contentService.getGroups(
                systemId,
                serviceId,
                getFrontend(),
                "grupos",
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Lists the "contenidos_visualizados" resource through getLastViewed; the token comes before
     * the filters, as in getSingleResponse.
     */
    fun getLastViewed(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>> {

        return when (val response = execute(
            contentService.getLastViewed(
                systemId,
                serviceId,
                getFrontend(),
                "contenidos_visualizados",
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * The filters parameter has no default here, so callers must always pass a map, possibly
     * empty. The list id is sent as its decimal string.
     */
    fun getListSynced(
        systemId: Int,
        serviceId: Int,
        token: String,
        listId: Int,
        filters : Map<String, String>
    ): Data<CdsList> {

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "listas",
                listId.toString(),
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsList?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Requests "envivo" and parses the elements as CdsChannel.
     */
    fun getLiveChannels(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsChannel>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "envivo",
                filters,
                token)
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsChannel?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Sends the same "envivo" request as getLiveChannels, but parses the elements as CdsRadio;
     * only the TypeToken differs.
     */
    fun getLiveRadios(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsRadio>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "envivo",
                filters,
                token)
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsRadio?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Makes the same request as the deprecated callback method getPackage, but returns the parsed
     * result directly.
     */
    fun getPackageSynced(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsPackage>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "paquetes",
                filters,
                token)
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsPackage?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Lists "programas" with the given filters, parsed as CdsContent.
     */
    fun getPrograms(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>> {

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "programas",
                filters,
                token)
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Adds "semejantes" and the publicId as extra resource arguments after "contenidos", and
     * parses the reply as a list.
     */
    fun getRelatedContent (
        systemId: Int,
        serviceId: Int,
        token: String,
        publicId: String,
        filters : Map<String, String> = emptyMap()
    ): Data<DataResponse<CdsContent>>{

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "contenidos",
                "semejantes",
                publicId,
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Uses getChildItemsResponse: the parent resource and its id ("series", serieId) come first,
     * then the child resource and its id ("temporada", seasonId). The reply is parsed as a single
     * season.
     */
    fun getSeason (
        systemId: Int,
        serviceId: Int,
        token: String,
        serieId: String,
        seasonId: String
    ): Data<CdsTemporada>{

        return when (val response = execute(
            contentService.getChildItemsResponse(
                systemId,
                serviceId,
                getFrontend(),
                "series",
                serieId,
                "temporada",
                seasonId,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsTemporada?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Fetches one series by id without filters; the callback counterpart has the same name.
     */
    fun getSerie(
        systemId: Int,
        serviceId: Int,
        token: String,
        serieId: String
    ): Data<CdsSerie>{

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "series",
                serieId,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsSerie?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Lists "etiquetas" and parses the elements as CdsTags.
     */
    fun getTags (
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ):Data<DataResponse<CdsTags>>{

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "etiquetas",
                filters,
                token)
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsTags?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Goes through playBackService rather than contentService, with "setup" as the resource name.
     * activityEventId is null unless given and is passed on unchanged; the callback overload has
     * no such argument.
     */
    fun getUrl(
        systemId: Int,
        serviceId: Int,
        token: String,
        publicId: String,
        activityEventId: Int? = null
    ): Data<CdsPlaybackUrl>{

        return when (val response = execute(
            playBackService.getUrl(
                systemId,
                serviceId,
                getFrontend(),
                "setup",
                publicId,
                token,
                activityEventId
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsPlaybackUrl?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Fetches one video by id from "videos", with no filters.
     */
    fun getVideo(
        systemId: Int,
        serviceId: Int,
        token: String,
        videoId: String
    ): Data<CdsVideo>{

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "videos",
                videoId,
                token
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsVideo?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Sends the category id as a string after "videos-categoria" and parses the reply as one
     * CdsCategory, not a list.
     */
    fun getVideosByCategorySynced(
        systemId: Int,
        serviceId: Int,
        token: String,
        categoryId: Int,
        filters: Map<String, String> = emptyMap()
    ): Data<CdsCategory>{

        return when (val response = execute(
            contentService.getSingleResponse(
                systemId,
                serviceId,
                getFrontend(),
                "videos-categoria",
                categoryId.toString(),
                token,
                filters
            )
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<CdsCategory?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Searches through the "busqueda" resource with getAllResponse. There are no offset or limit
     * arguments, unlike the callback overload, which uses getSearchResponse.
     */
    fun searchContents(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap()
    ):Data<DataResponse<CdsContent>>{

        return when (val response = execute(
            contentService.getAllResponse(
                systemId,
                serviceId,
                getFrontend(),
                "busqueda",
                filters,
                token)
        )) {
            is Data.Success -> Data.Success(
                Gson().fromJson(
                    response.data ?: "{}",
                    object : TypeToken<DataResponse<CdsContent?>?>() {}.type
                )
            )
            is Data.Error -> Data.Error(response.error)
        }
    }

    /**
     * Callback style: nothing is returned, and the result reaches callback through onEnqueue,
     * typed as DataResponse<CdsList>.
     */
    fun getAllList(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap(),
        callback: (
            Data<DataResponse<CdsList>>
        ) -> Unit
    ) {
        // Hands the call to onEnqueue, which delivers a Data to callback. No Gson step appears
        // here, unlike the blocking methods.
        contentService.getAllResponse(
            systemId,
            serviceId,
            getFrontend(),
            "listas",
            filters,
            token
        ).onEnqueue(callback)
    }

    /**
     * Requests "relacionados" for a publicId. The reply is read as a JSON list rather than a
     * DataResponse, and any failure still comes back as Data.Success.
     */
    fun getComingSoonRelatedContent(
        systemId: Int,
        serviceId: Int,
        token: String,
        publicId: String,
        filters : Map<String, String> = emptyMap()
    ):Data<DataResponse<CdsContent>>{
        val singleResponse = contentService.getSingleResponse(
            systemId,
            serviceId,
            getFrontend(),
            "contenidos",
            "relacionados",
            publicId,
            token,
            filters
        )
        // Call.execute runs the request on the calling thread. resultOf wraps the outcome in Data,
        // and the success body is read from its response property.
        val response = resultOf { singleResponse.execute() }

        // The endpoint returns a plain list; wrap it into a DataResponse, or an empty one on failure
        return when(response) {
            is Data.Success -> {
                // getParameterized builds List<CdsContent> at runtime, so Gson knows the element
                // type despite generic erasure.
                val type: Type = TypeToken.getParameterized(List::class.java, CdsContent::class.java).type
                val result: List<CdsContent> = Gson().fromJson(
                    response.response ?: "{}",
                    type
                )
                // Builds a DataResponse from the list: the size goes in the first argument and
                // zeros in the next two. For example, three items give DataResponse(3, 0, 0,
                // [three items]).
                Data.Success(DataResponse(
                    result.size,
                    0,
                    0,
                    result.toTypedArray()))
            }
            else -> {
                // Any result that is not Data.Success lands here, so callers never see Data.Error
                // from this method; they get a DataResponse from its no-argument constructor.
                Data.Success(DataResponse<CdsContent>())
            }
        }
    }

    /**
     * Callback overload of getCategories, chosen when a callback is passed; the request matches
     * the blocking version.
     */
    fun getCategories(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap(),
        callback: (
            Data<DataResponse<CdsCategory>>
        ) -> Unit
    ) {
        contentService.getAllResponse(
            systemId,
            serviceId,
            getFrontend(),
            "categorias",
            filters,
            token
        ).onEnqueue(callback)
    }

    /**
     * Requests "canales" like the blocking getChannels, but the callback receives the elements
     * typed as CdsChannel rather than CdsContent.
     */
    fun getChannels(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap(),
        callback: (
            Data<DataResponse<CdsChannel>>
        ) -> Unit
    ) {
        contentService.getAllResponse(
            systemId,
            serviceId,
            getFrontend(),
            "canales",
            filters,
            token
        ).onEnqueue(callback)
    }

    /**
     * Fetches one content item by publicId with no filters; the blocking counterpart is
     * getContentSynced.
     */
    fun getContent(
        systemId: Int,
        serviceId: Int,
        token: String,
        publicId: String,
        callback: (Data<CdsContent>) -> Unit
    ) {
        contentService.getSingleResponse(
            systemId,
            serviceId,
            getFrontend(),
            "contenidos",
            publicId,
            token
        ).onEnqueue(callback)
    }

    /**
     * Callback overload of getContents; the request matches the blocking getContents and
     * getContentsSynched.
     */
    fun getContents(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap(),
        callback: (
            Data<DataResponse<CdsContent>>
        ) -> Unit
    ) {
        contentService.getAllResponse(
            systemId,
            serviceId,
            getFrontend(),
            "contenidos",
            filters,
            token
        ).onEnqueue(callback)
    }

    /**
     * Fetches one event by id without filters; the blocking counterpart is getEventSynced.
     */
    fun getEvent(
        systemId: Int,
        serviceId: Int,
        token: String,
        id: String,
        callback: (Data<CdsEvent>) -> Unit
    ) {
        contentService.getSingleResponse(
            systemId,
            serviceId,
            getFrontend(),
            "eventos",
            id,
            token
        ).onEnqueue(callback)
    }

    /**
     * Lists "eventos" with the given filters; the blocking counterpart is getEventsSynced.
     */
    fun getEvents(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap(),
        callback: (
            Data<DataResponse<CdsEvent>>
        ) -> Unit
    ) {
        contentService.getAllResponse(
            systemId,
            serviceId,
            getFrontend(),
            "eventos",
            filters,
            token
        ).onEnqueue(callback)
    }

    /**
     * Callback overload of getLastViewed, with the same resource and argument order as the
     * blocking version.
     */
    fun getLastViewed(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap(),
        callback: (
            Data<DataResponse<CdsContent>>
        ) -> Unit
    ) {
        contentService.getLastViewed(
            systemId,
            serviceId,
            getFrontend(),
            "contenidos_visualizados",
            token,
            filters
        ).onEnqueue(callback)
    }

    /**
     * Fetches one list by id; unlike getListSynced, it sends no filters.
     */
    fun getList(
        systemId: Int,
        serviceId: Int,
        token: String,
        listId: Int,
        callback: (Data<CdsList>) -> Unit
    ) {
        contentService.getSingleResponse(
            systemId,
            serviceId,
            getFrontend(),
            "listas",
            listId.toString(),
            token
        ).onEnqueue(callback)
    }

    /**
     * Sends the same "paquetes" request as getPackageSynced, but delivers the result through the
     * callback.
     */
    @Deprecated("Deprecated")
    fun getPackage(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap(),
        callback: (Data<DataResponse<CdsPackage>>) -> Unit
    ) {
        contentService.getAllResponse(
            systemId,
            serviceId,
            getFrontend(),
            "paquetes",
            filters,
            token
        ).onEnqueue(callback)
    }

    /**
     * Callback overload of getRelatedContent, with the same "contenidos", "semejantes", publicId
     * arguments.
     */
    fun getRelatedContent(
        systemId: Int,
        serviceId: Int,
        token: String,
        publicId: String,
        filters : Map<String, String> = emptyMap(),
        callback: (
            Data<DataResponse<CdsContent>>
        ) -> Unit
    ) {
        contentService.getSingleResponse(
            systemId,
            serviceId,
            getFrontend(),
            "contenidos",
            "semejantes",
            publicId,
            token,
            filters
        ).onEnqueue(callback)
    }

    /**
     * Callback overload of getSerie, which fetches one series by id.
     */
    fun getSerie(
        systemId: Int,
        serviceId: Int,
        token: String,
        serieId: String,
        callback: (Data<CdsSerie>) -> Unit
    ) {
        contentService.getSingleResponse(
            systemId,
            serviceId,
            getFrontend(),
            "series",
            serieId,
            token
        ).onEnqueue(callback)
    }

    /**
     * Callback counterpart of getSeason, with the same getChildItemsResponse arguments: "series",
     * serieId, "temporada", temporadaId.
     */
    fun getTemporada(
        systemId: Int,
        serviceId: Int,
        token: String,
        serieId: String,
        temporadaId: String,
        callback: (Data<CdsTemporada>) -> Unit
    ) {
        contentService.getChildItemsResponse(
            systemId,
            serviceId,
            getFrontend(),
            "series",
            serieId,
            "temporada",
            temporadaId,
            token
        ).onEnqueue(callback)
    }

    /**
     * Callback overload of getUrl. It never sends an activityEventId, because the
     * playBackService.getUrl form used here takes none.
     */
    fun getUrl(
        systemId: Int,
        serviceId: Int,
        token: String,
        publicId: String,
        callback: (Data<CdsPlaybackUrl>) -> Unit
    ) {
        playBackService.getUrl(
            systemId,
            serviceId,
            getFrontend(),
            "setup",
            publicId,
            token
        ).onEnqueue(callback)
    }

    /**
     * Callback overload of getVideo, which fetches one video by id.
     */
    fun getVideo(
        systemId: Int,
        serviceId: Int,
        token: String,
        videoId: String,
        callback: (Data<CdsVideo>) -> Unit
    ) {
        contentService.getSingleResponse(
            systemId,
            serviceId,
            getFrontend(),
            "videos",
            videoId,
            token
        ).onEnqueue(callback)
    }

    /**
     * Requests "contenidos", the same resource as getContents, but the callback receives the
     * elements typed as CdsVideo.
     */
    fun getVideos(
        systemId: Int,
        serviceId: Int,
        token: String,
        filters : Map<String, String> = emptyMap(),
        callback: (Data<DataResponse<CdsVideo>>) -> Unit
    ) {
        contentService.getAllResponse(
            systemId,
            serviceId,
            getFrontend(),
            "contenidos",
            filters,
            token
        ).onEnqueue(callback)
    }

    /**
     * Callback counterpart of getVideosByCategorySynced; the category id is sent as a decimal
     * string.
     */
    fun getVideosByCategory(
        systemId: Int,
        serviceId: Int,
        token: String,
        categoryId: Int,
        filters: Map<String, String> = emptyMap(),
        callback: (Data<CdsCategory>) -> Unit
    ) {
        contentService.getSingleResponse(
            systemId,
            serviceId,
            getFrontend(),
            "videos-categoria",
            categoryId.toString(),
            token,
            filters
        ).onEnqueue(callback)
    }

    /**
     * Paged search: it uses getSearchResponse on "contenidos" rather than the "busqueda" resource
     * of the blocking searchContents.
     */
    fun searchContents(
        systemId: Int,
        serviceId: Int,
        token: String,
        offset: Int,
        limit: Int,
        filters : Map<String, String> = emptyMap(),
        callback: (
            Data<DataResponse<CdsContent>>
        ) -> Unit
    ) {
        // Offset and limit are sent as strings. For example, offset 20 with limit 10 passes "20"
        // and "10".
        contentService.getSearchResponse(
            systemId,
            serviceId,
            getFrontend(),
            "contenidos",
            filters,
            token,
            offset.toString(),
            limit.toString()
        ).onEnqueue(callback)
    }

}
