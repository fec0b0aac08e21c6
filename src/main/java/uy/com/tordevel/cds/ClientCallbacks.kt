/*
 * Gives each asynchronous CDSClient call a handler built around its ApiCallback. All but two
 * functions just construct that handler and return it. The two event functions instead return a
 * lambda typed on the event model, so the call's Data can be passed in as it is. Each time that
 * lambda runs, it builds a fresh handler and forwards the Data to it. The cast in those lambdas
 * only changes the static type, since generic arguments are erased at runtime and Data is not
 * inspected.
 */
package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsCategory
import uy.com.tordevel.cds.models.CdsConfig
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.models.CdsPackage
import uy.com.tordevel.cds.models.CdsPlaybackUrl
import uy.com.tordevel.cds.models.CdsSerie
import uy.com.tordevel.cds.models.CdsTemporada
import uy.com.tordevel.cds.models.CdsVideo
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.service.Data

// Turn the callbacks of CDSClient's asynchronous calls into the result handlers the API objects take.
internal fun endSessionCallback(callback: ApiCallback<Session?>?) = EndSessionHandler(callback)
/**
 * endSessionCallback above takes a nullable ApiCallback, while this and every later function
 * requires a non-null one.
 */
internal fun getConfigurationCallback(callback: ApiCallback<DataResponse<CdsConfig>>) = GetConfigurationHandler(callback)
internal fun getAllListCallback(callback: ApiCallback<DataResponse<CdsList>>) = GetAllListHandler(callback)
internal fun getListCallback(callback: ApiCallback<CdsList>) = GetListHandler(callback)
internal fun getContentsCallback(callback: ApiCallback<DataResponse<CdsContent>>) = GetContentsHandler(callback)
internal fun searchContentsCallback(callback: ApiCallback<DataResponse<CdsContent>>) = SearchContentsHandler(callback)
internal fun getLastViewedCallback(callback: ApiCallback<DataResponse<CdsContent>>) = GetLastViewedHandler(callback)
/**
 * Delivers a single CdsCategory, not a DataResponse list as getCategoriesCallback does.
 */
internal fun getVideoByCategoriesCallback(callback: ApiCallback<CdsCategory>) = GetVideoByCategoriesHandler(callback)
internal fun getVideosCallback(callback: ApiCallback<DataResponse<CdsVideo>>) = GetVideosHandler(callback)
internal fun getVideoCallback(callback: ApiCallback<CdsVideo>) = GetVideoHandler(callback)
internal fun getCategoriesCallback(callback: ApiCallback<DataResponse<CdsCategory>>) = GetCategoriesHandler(callback)
internal fun getContentCallback(callback: ApiCallback<CdsContent>) = GetContentHandler(callback)
internal fun getTemporadaBySerieCallback(callback: ApiCallback<CdsTemporada>) = GetTemporadaBySerieHandler(callback)
internal fun getSerieCallback(callback: ApiCallback<CdsSerie>) = GetSerieHandler(callback)
// Events arrive as CdsEvent, a CdsContent, and are handed on as such.
@Suppress("UNCHECKED_CAST")
internal fun getEventCallback(callback: ApiCallback<CdsContent>): (Data<CdsEvent>) -> Unit =
    { GetEventHandler(callback)(it as Data<CdsContent>) }
/**
 * Each call of the returned lambda creates a new GetEventsHandler and hands it the Data unchanged,
 * only retyped from CdsEvent to CdsContent elements.
 */
@Suppress("UNCHECKED_CAST")
internal fun getEventsCallback(callback: ApiCallback<DataResponse<CdsContent>>): (Data<DataResponse<CdsEvent>>) -> Unit =
    { GetEventsHandler(callback)(it as Data<DataResponse<CdsContent>>) }
internal fun getUrlCallback(callback: ApiCallback<CdsPlaybackUrl>) = GetUrlHandler(callback)
internal fun getRelatedContentCallback(callback: ApiCallback<DataResponse<CdsContent>>) = GetRelatedContentHandler(callback)
internal fun getPackageCallback(callback: ApiCallback<DataResponse<CdsPackage>>) = GetPackageHandler(callback)
