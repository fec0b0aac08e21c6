/*
 * Holds one content item whose fields are bound to JSON keys through SerializedName. Several of
 * those fields are themselves JSON or comma-separated text: tags, type data, metadata, images,
 * packages and genre. These are decoded only when a getter asks, using Moshi or Gson, and most
 * results are cached in private fields. Metadata is the exception and is re-decoded on every flag
 * query. Decoding errors mostly turn into null, empty or default values instead of exceptions, so
 * callers get fallbacks rather than failures.
 */
package uy.com.tordevel.cds.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import uy.com.tordevel.cds.enums.MonetizationType
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.extensions.propertyAsBoolean
import uy.com.tordevel.cds.extensions.propertyAsString
import uy.com.tordevel.cds.filter.ContentSubType
import uy.com.tordevel.cds.filter.ContentType

/**
 * The class is open so subclasses can extend it; getLength checks for the CdsVideo subclass.
 * Serializable lets instances be passed as Java-serialized objects.
 */
@JsonClass(generateAdapter = true)
open class CdsContent : Serializable {

    @SerializedName("id")
    private var id: Int = 0
    @SerializedName("id_contenido")
    private var contentId: Int = 0
    @SerializedName("id_proveedor")
    private var providerId: Int = 0
    @SerializedName("id_servicio")
    private var serviceId: Int = 0
    @SerializedName("public_id")
    private var publicId: String? = null
    @SerializedName("tipo_contenido")
    private var contentType: String? = null
    /**
     * Raw JSON for the type data. parseContentTypeData uses it whenever it is non-null and only
     * falls back to typeData when it is null.
     */
    @SerializedName("tipo_contenido_data")
    private var contentTypeDataStr: String? = null
    @SerializedName("habilitado")
    private var enabled: Int = 0
    @SerializedName("eliminado")
    private var deleted: Int = 0
    @SerializedName("eliminado_origen")
    private var deletedOrigin: Int = 0
    @SerializedName("destacado")
    private var featured: Int = 0
    @SerializedName("es_visible")
    private var visible: Int = 0
    @SerializedName("fecha_creado")
    private var creationDate: String? = null
    @SerializedName("fecha_modificado")
    private var modificationDate: String? = null
    @SerializedName("fecha_estado")
    private var stateDate: String? = null
    @SerializedName("fecha_publicacion_inicio")
    private var publicationStartDate: String? = null
    @SerializedName("fecha_publicacion_fin")
    private var publicationEndDate: String? = null
    @SerializedName("nombre")
    private var name: String? = null
    @SerializedName("nombre_corto")
    private var shortname: String? = null
    @SerializedName("nombre_fantasia")
    private var _fantasyName: String? = null
    @SerializedName("clasificacion")
    private var rated: String? = null
    @SerializedName("descripcion_corta")
    private var shortDescription: String? = null
    @SerializedName("descripcion")
    private var description: String? = null
    @SerializedName("etiquetas")
    private var tags: String? = null
    @SerializedName("subtipo")
    private var _subtype: String? = null
    /**
     * Text that parseCdsImages decodes into images after stripping every backslash.
     */
    @SerializedName("imagenes")
    private var imagesStr: String? = null
    @SerializedName("imagen_horizontal")
    private var horizontalImage: String? = null
    @SerializedName("imagen_vertical")
    private var verticalImage: String? = null
    @SerializedName("apto_para_publico_infantil")
    private var ratedForChildren: Int = 0
    /**
     * Passed unchanged to AccessType.fromValue by getAccessType.
     */
    @SerializedName("tipo_acceso")
    private var accessTypeRaw: String? = null
    @SerializedName("id_lista")
    private var listId: String? = null
    @SerializedName("posicion")
    private var position: Int = 0
    @SerializedName("estado")
    private var state: String? = null
    @SerializedName("updated_list_at")
    private var updatedListAt: String? = null
    @SerializedName("frecuencia")
    private var frequency: String? = null
    @SerializedName("video_year")
    private var _year: Int? = null
    @SerializedName("url_trailer")
    private var trailerUrl: CdsUrl? = null
    @SerializedName("tiene_agenda")
    private var hasAgenda: Int = 0
    @SerializedName("created_at")
    private var createdAt: String? = null
    @SerializedName("udpated_at")
    private var updatedAt: String? = null
    @SerializedName("vigencia_inicio")
    private var validityStart: String? = null
    @SerializedName("vigencia_fin")
    private var validityEnd: String? = null
    @SerializedName("categorias")
    private var categories: String? = null
    /**
     * Read by substring match in the isFLIVE…isTVOD flags, so one value can turn several flags on
     * at once.
     */
    @SerializedName("monetizacion")
    private var monetization: String? = null
    /**
     * Comma-separated package ids, turned into integers and cached by getPackageIds.
     */
    @SerializedName("paquetes")
    private var packages: String? = null
    @SerializedName("datos_tipo")
    private var typeData: String? = null
    @SerializedName("recursos")
    private var resources: String? = null
    /**
     * JSON array of MetadataDetail. It is decoded again by every metadata flag query and by
     * getAdvertisementConfig.
     */
    @SerializedName("metadata")
    private var metaData: String? = null
    /**
     * Comma-separated genres, read by getGenreList and getMainGenre.
     */
    @SerializedName("genero")
    private var genre: String? = null
    @SerializedName("contenido_largo")
    private var contentLenght: Int? = null
    @SerializedName("contenido_id_episodio")
    private var contentEpisodeId: String? = null
    @SerializedName("contenido_orden_episodio")
    var contentEpisodeIndex: Int? = null
    @SerializedName("contenido_orden_temporada")
    var contentSeasonIndex: Int? = null

    @SerializedName("reproduccion_posicion_final")
    private var lastPositionPlayback: Int? = null

    /**
     * There is no SerializedName here, so the JSON key is the field name itself.
     */
    private var sync_date: String? = null

    private var score: Double? = null

    /**
     * Cache for getPackageIds. Once it is set, later changes to packages are not reflected.
     */
    private var packagesIdList: List<Int>? = null

    var isDiplayedContent = false

    /**
     * Marked transient so it stays out of serialization. It is written just before each read in
     * isBoolMetadataPropertyTrue and getAdvertisementConfig, so it is always initialized by the
     * time it is used.
     */
    @Transient private lateinit var listOfMetadataDetails: Array<MetadataDetail>

    /**
     * Lazily decoded from tags. A failed or null decode leaves the field null, so every later
     * access tries to decode again.
     */
    var contentTags: List<CdsTags>? = null
        get() {
            if (field.isNull()) {
                field = parseContentTags()
            }
            return field
        }
        private set

    /**
     * Returns null when tags is null, and also when decoding throws anything.
     */
    private fun parseContentTags(): List<CdsTags>? {
        return try {
            tags?.let {
                // build a JSON adapter for a list of tags and parse the raw string
                val builder = Moshi.Builder()
                builder.add(KotlinJsonAdapterFactory())
                // A new Moshi instance is built on each call. The parameterized MutableList type
                // maps to java.util.List, which lets Moshi produce a List of CdsTags.
                builder.build().adapter<List<CdsTags>>(Types.newParameterizedType(MutableList::class.java, CdsTags::class.java), Util.NO_ANNOTATIONS, null).fromJson(
                    it
                )
            }
        } catch (ex: Throwable) {
            null
        }
    }

    private var contentTypeData: ContentTypeData? = null
    /**
     * Caches only a non-null result, so a failed decode is retried on every access.
     */
    val typeDataParsed: ContentTypeData?
        get() {
            if (contentTypeData.isNull()) {
                contentTypeData = parseContentTypeData()
            }
            return contentTypeData
        }


    /**
     * A non-null but empty contentTypeDataStr fails to decode and gives null, and in that case
     * typeData is not tried at all.
     */
    private fun parseContentTypeData(): ContentTypeData? {
        return try {
            val dataStr = contentTypeDataStr
            if (dataStr != null) {
                val builder = Moshi.Builder()
                builder.add(KotlinJsonAdapterFactory())
                builder.build().adapter<ContentTypeData>(ContentTypeData::class.java, Util.NO_ANNOTATIONS, null).fromJson(dataStr)
            } else {
                typeData?.let {
                    val builder = Moshi.Builder()
                    builder.add(KotlinJsonAdapterFactory())
                    builder.build().adapter<ContentTypeData>(ContentTypeData::class.java, Util.NO_ANNOTATIONS, null).fromJson(it)
                }
            }
        } catch (ex: Throwable) {
            null
        }
    }

    val contentTagsValue: List<String>? get() {
        // Keeps only tags whose state is exactly "habilitado", then returns their names in their
        // original order.
        return contentTags?.filter { it.state?.equals("habilitado") == true }?.map { it.name!! }
    }

    ////////////
    // Parsed //
    ////////////

    open fun getBillingId(): String {
        // Uses billingId when it is non-empty and videoBillingId otherwise. For example, billingId
        // "" and videoBillingId "v9" give "v9". Without decoded type data the result is "".
        val parsedTypeData = typeDataParsed ?: return ""

        return if (!parsedTypeData.billingId.isNullOrEmpty()) parsedTypeData.billingId ?: ""
        else parsedTypeData.videoBillingId ?: ""
    }

    /////////////////////
    // Helper Function //
    /////////////////////

    private fun buildArrayOfMetadataDetails(): Array<MetadataDetail>? {
        // A null metaData gives null, which callers replace with an empty array. An empty string
        // gives an empty array without calling Gson. The date format applies to any Date fields in
        // MetadataDetail.
        return metaData?.let {
            if (it.isEmpty()) arrayOf()
            else GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                .fromJson(it, Array<MetadataDetail>::class.java)
        }
    }

    /**
     * Returns defaultValue when the metadata is absent, empty or fails Gson parsing. Only
     * JsonParseException is caught here.
     */
    private fun isBoolMetadataPropertyTrue(propertyKey: String, defaultValue: Boolean = false): Boolean {
        return try {
            listOfMetadataDetails = buildArrayOfMetadataDetails() ?: arrayOf()
            if (listOfMetadataDetails.isEmpty()) defaultValue else listOfMetadataDetails.propertyAsBoolean(
                propertyKey,
                defaultValue
            )
        } catch (ex: JsonParseException) {
            defaultValue
        }
    }

    /////////////
    // Getters //
    /////////////

    fun getAccessType() = AccessType.fromValue(accessTypeRaw)

    fun getAdvertisementConfig(): String {
        // There is no catch here, unlike isBoolMetadataPropertyTrue. "noadds" is passed as the
        // default for the "publicidad" key.
        listOfMetadataDetails = buildArrayOfMetadataDetails() ?: arrayOf()
        return listOfMetadataDetails.propertyAsString("publicidad", "noadds")
    }

    fun getAgenda(): List<AgendaEvent>? = agenda

    // get the circular image
    // if image not available from json, return null
    fun getCircularImage(): String? {
        // Decodes images first if that has not happened yet. The result is null when imagesStr is
        // null or has no circular entry.
        parseCdsImages()
        return images?.circular
    }

    fun getContentEpisodeId(): String? = contentEpisodeId

    fun getContentId(): Int = contentId

    fun getContentLenght(): Int? = contentLenght

    fun getContentType(): String? = contentType

    fun getContentTypeDataStr(): String? = contentTypeDataStr

    fun getCreatedAt(): String? = createdAt

    fun getCreationDate(): String? = creationDate

    fun getDeleted(): Int = deleted

    fun getDeletedOrigin(): Int = deletedOrigin

    fun getDescription(): String? = description

    fun getEnabled(): Int = enabled

    /**
     * A blank fantasy name is skipped, but name and shortname are taken even if empty. For
     * example, _fantasyName "  ", name null and shortname "X" give "X".
     */
    fun getFantasyName(): String = _fantasyName?.takeIf { it.isNotBlank() } ?: name ?: shortname ?:""

    fun getFeatured(): Int = featured

    fun getFrequency(): String? = frequency

    fun getGenre(): String? = genre

    fun getGenreList(): List<String> {
        return if (!genre.isNullOrEmpty()) {
            // Each part is trimmed, so "Drama, Comedy" gives ["Drama", "Comedy"].
            genre?.split(",")?.map { it.trim() } ?: emptyList()
        } else emptyList()
    }


    fun getHasAgenda(): Int = hasAgenda

    fun getHorizontalImage(): String? = horizontalImage

    fun getId(): Int = id

    /**
     * Falls back to id when contentId is zero or negative. For example, contentId 0 and id 42 give
     * 42.
     */
    fun getIdentifier(): Int = if (contentId <= 0) id else contentId

    // get value from json string field
    fun getImagesStr(): String? = imagesStr

    fun getLastPositionPlayback(): Int? = lastPositionPlayback

    fun getListId(): String? = listId

    /**
     * Untrimmed first part, so "Drama, Comedy" gives "Drama". An empty genre gives "" because
     * split returns one empty element.
     */
    fun getMainGenre(): String? = genre?.split(",")?.first()

    fun getMetaData(): String? = metaData

    fun getModificationDate(): String? = modificationDate

    fun getName(): String? = name

    fun getRated(): String? = rated

    fun getScore(): Double? = score

    fun getServiceId(): Int = serviceId

    fun getShortDescription(): String? = shortDescription

    // Default to description if shortDesc not available
    fun getShortDescriptionOrDefault(): String {
        // when(true) takes the first branch whose condition is true. A missing short description
        // falls back to description, then to "".
        return when (true) {
            shortDescription.isNullOrEmpty() -> if (description.isNullOrEmpty()) "" else description ?: ""
            else -> shortDescription ?: ""
        }
    }

    fun getShortname(): String? = shortname

    fun getState(): String? = state

    fun getStateDate(): String? = stateDate

    fun getSubtype(): String {
        // The top-level subtype takes precedence over the subtype inside the decoded type data.
        return _subtype ?: typeDataParsed?.subtype ?: ""
    }

    fun getSync_date(): String? = sync_date

    fun getTags(): String? = tags

    // get value from json object field
    fun getTrailerUrl(): CdsUrl? = trailerUrl

    fun getUpdatedAt(): String? = updatedAt

    fun getUpdatedListAt(): String? = updatedListAt

    fun getValidityEnd(): String? = validityEnd

    fun getValidityStart(): String? = validityStart

    fun getVerticalImage(): String? = verticalImage

    fun getVisible(): Int = visible

    fun getYear(): String {
        // The year from type data wins over the numeric _year. For example, _year 2019 alone gives
        // "2019", and if neither is present the result is "".
        return typeDataParsed?.year ?: _year?.toString() ?: return ""
    }

    fun get_fantasyName(): String? = _fantasyName

    fun get_subtype(): String? = _subtype

    fun get_year(): Int? = _year

    fun getPackages(): String? = packages


    fun getMonetization(): String? = monetization

    /**
     * Branch order decides the result when several substrings match. For example, monetization
     * "TVOD,SVOD" yields SVOD.
     */
    fun getMonetizationType(): MonetizationType = when {
        isSVOD() -> MonetizationType.SVOD
        isTVOD() -> MonetizationType.TVOD
        isFVOD() -> MonetizationType.FVOD
        isTLIVE() -> MonetizationType.TLIVE
        isSLIVE() -> MonetizationType.SLIVE
        isFLIVE() -> MonetizationType.FLIVE
        else -> MonetizationType.NONE
    }

    fun getTypeData(): String? = typeData

    fun getCategories(): String? = categories

    fun getPackageIds(): List<Int> {
        // The result is computed once and cached, including the empty-list case.
        if (packagesIdList.isNull()) {
            packagesIdList =
                if (!packages.isNullOrEmpty()) {
                    try {
                        // Parts that are not plain integers are dropped without trimming. For
                        // example, "1,2,x" gives [1, 2], while "1, 2" gives [1] because " 2" does
                        // not parse.
                        packages?.split(",")?.mapNotNull { it.toIntOrNull() }
                    } catch (e: NumberFormatException) {
                        mutableListOf()
                    }
                } else {
                    mutableListOf()
                }
        }
        return packagesIdList ?: mutableListOf()
    }

    fun getLength(): Int {
        // Precedence is contentLenght, then length_seconds for CdsVideo, then the type data
        // length, then videoLength, then 0.
        return contentLenght ?:
        if (this is CdsVideo) {
            length_seconds
        } else {
            typeDataParsed?.length ?:
            typeDataParsed?.videoLength ?: 0
        }
    }

    fun getPublicationStartDate(): String? = publicationStartDate
    fun getPublicationEndDate(): String? = publicationEndDate

    fun getPublicId(): String? = publicId

    fun getProviderId(): Int = providerId

    fun getPosition(): Int = position

    private var agenda: List<AgendaEvent>? = null

    fun getContinueWatchingDescription(): String{
        // For a series, season 2 and episode 5 produce "T2:E5 - " followed by the name. Anything
        // else uses getFantasyName.
        return if (isSerie()) {
            "T${contentSeasonIndex}:E${contentEpisodeIndex} - $name"
        } else {
            getFantasyName()
        }
    }

    //BOOLEAN FLAGS
    fun isFLIVE(): Boolean = monetization?.contains("FLIVE") ?: false
    fun isFVOD(): Boolean = monetization?.contains("FVOD") ?: false
    fun isSLIVE(): Boolean = monetization?.contains("SLIVE") ?: false
    fun isSVOD(): Boolean = monetization?.contains("SVOD") ?: false
    fun isTLIVE(): Boolean = monetization?.contains("TLIVE") ?: false
    fun isTVOD(): Boolean = monetization?.contains("TVOD") ?: false
    /**
     * Only an exact value of 1 counts as having a trailer.
     */
    fun hasTrailer() = typeDataParsed?.hasTrailer == 1
    fun isAgendaValid() = hasAgenda == 1
    fun isCamera() = contentType == ContentType.CAMERA.value
    /**
     * Cast is considered enabled when the metadata is missing, empty or unparsable.
     */
    fun isCastEnabled(): Boolean = isBoolMetadataPropertyTrue("castEnabled", true)
    fun isChannel() = contentType == ContentType.CHANNEL.value

    // @param filter : comma separated string with movie sub types
    fun isSearchableMovie(filter:String?): Boolean {
        // The filter parts are compared to getSubtype case-insensitively but are not trimmed. For
        // example, "a,B" matches subtype "b", while "a, b" does not.
        if (filter == null) return false
        val movieSubtypes = filter.split(",")
        return movieSubtypes.any { it.equals(getSubtype(), ignoreCase = true)}
    }


    fun isEvent() = contentType == ContentType.EVENT.value
    fun isGroup() = contentType == ContentType.GROUP.value
    fun isMassive() = isBoolMetadataPropertyTrue("masivo")
    fun isMovie(): Boolean {
        // Checks only the top-level _subtype, not the type-data fallback that getSubtype uses.
        return isVideo() && _subtype?.equals(ContentSubType.MOVIE.value, ignoreCase = true) == true
    }
    fun isRadio() = contentType == ContentType.RADIO.value
    fun isSerie() = contentType == ContentType.SERIE.value
    fun isTimeshiftEnabled(): Boolean = isBoolMetadataPropertyTrue("timeShift")
    /**
     * Like cast, tracking defaults to true when the metadata gives no answer.
     */
    fun isTrackingEnabled(): Boolean = isBoolMetadataPropertyTrue("seguimientoEnable", true)
    fun isVideo() = contentType == ContentType.VIDEO.value
    /**
     * Falls back to 0 when the type data or its season count is missing.
     */
    fun getSeasons() = typeDataParsed?.seasonQuantity ?: 0
    fun eventHasSchedule(): Boolean = isBoolMetadataPropertyTrue("eventoAgenda")

    /**
     * Runs only while images is null. An empty imagesStr makes Gson return null, so decoding is
     * retried on the next call.
     */
    fun parseCdsImages() {
        if (images.isNull()) {
            val json = imagesStr?.replace("\\", "")
            if (!json.isNull()) {
                images = try {
                    Gson().fromJson(json, CdsImages::class.java)
                } catch (exception: Exception) {
                    // Caching an empty object here stops later calls from retrying the failed
                    // decode.
                    CdsImages() // in case of json serialize error; pass an empty 'CdsImages()' object
                }
            }
        }
    }

    private var imagesJSON: Map<String, String>? = null

    // images obj
    private var images: CdsImages? = null
}
