/*
 * Holds one TypeToken subclass for each asynchronous API call result. A plain class literal such
 * as DataResponse::class loses its type argument to erasure, whereas a subclass records the full
 * type in its superclass, so Gson can build, for example, a DataResponse whose items are
 * CdsContent. Several tokens name the same type. GetContentsTypeToken, GetLastViewedTypeToken,
 * RelatedContentType and SearchContentsType all resolve to DataResponse of CdsContent.
 */
package uy.com.tordevel.cds.api

import com.google.gson.reflect.TypeToken
import uy.com.tordevel.cds.models.CdsCategory
import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.models.CdsPackage
import uy.com.tordevel.cds.models.CdsPlaybackUrl
import uy.com.tordevel.cds.models.CdsSerie
import uy.com.tordevel.cds.models.CdsTemporada
import uy.com.tordevel.cds.models.CdsVideo
import uy.com.tordevel.cds.models.DataResponse

// The Gson target types of the asynchronous API callbacks: each subclass keeps its generic type at runtime.
class GetAllListTypeToken : TypeToken<DataResponse<CdsList>>()
class GetCategoriesTypeToken : TypeToken<DataResponse<CdsCategory>>()
class GetChannelsTypeToken : TypeToken<DataResponse<CdsChannel>>()
class GetContentTypeToken : TypeToken<CdsContent>()
class GetContentsTypeToken : TypeToken<DataResponse<CdsContent>>()
class GetEventTypeToken : TypeToken<CdsEvent>()
class GetEventsTypeToken : TypeToken<DataResponse<CdsEvent>>()
class GetLastViewedTypeToken : TypeToken<DataResponse<CdsContent>>()
class GetListTypeToken : TypeToken<CdsList>()
class GetPackageTypeToken : TypeToken<DataResponse<CdsPackage>>()
class RelatedContentType : TypeToken<DataResponse<CdsContent>>()
class SearchContentsType : TypeToken<DataResponse<CdsContent>>()
class SerieType : TypeToken<CdsSerie>()
class TemporadaType : TypeToken<CdsTemporada>()
class UrlType : TypeToken<CdsPlaybackUrl>()
class VideoType : TypeToken<CdsVideo>()
/**
 * Resolves to a single CdsCategory, whereas GetCategoriesTypeToken wraps categories in a
 * DataResponse.
 */
class VideosByCategoryType : TypeToken<CdsCategory>()
class VideosType : TypeToken<DataResponse<CdsVideo>>()
