package uy.com.tordevel.cds.models

/*
 * CdsContent and CdsUrl keep their fields private behind get/is functions; Kotlin callers read them as
 * properties. These read-only properties give that view without changing the class.
 */

val CdsContent.publicId: String? get() = getPublicId()
val CdsContent.id: Int get() = getId()
val CdsContent.contentId: Int get() = getContentId()
val CdsContent.name: String? get() = getName()
val CdsContent.fantasyName: String get() = getFantasyName()
val CdsContent.description: String? get() = getDescription()
val CdsContent.shortDescriptionOrDefault: String get() = getShortDescriptionOrDefault()
val CdsContent.contentType: String? get() = getContentType()
val CdsContent.horizontalImage: String? get() = getHorizontalImage()
val CdsContent.verticalImage: String? get() = getVerticalImage()
val CdsContent.trailerUrl: CdsUrl? get() = getTrailerUrl()
val CdsContent.publicationStartDate: String? get() = getPublicationStartDate()
val CdsContent.rated: String? get() = getRated()
val CdsContent.contentEpisodeId: String? get() = getContentEpisodeId()
val CdsContent.agenda: List<AgendaEvent>? get() = getAgenda()
val CdsContent.providerId: Int get() = getProviderId()
val CdsContent.typeData: String? get() = getTypeData()
val CdsContent.monetization: String? get() = getMonetization()
val CdsContent.lastPositionPlayback: Int? get() = getLastPositionPlayback()
val CdsContent.frequency: String? get() = getFrequency()
val CdsContent.contentTypeData: ContentTypeData? get() = typeDataParsed
val CdsContent.genre: String? get() = getGenre()
val CdsContent.packageIds: List<Int> get() = getPackageIds()
val CdsContent.billingId: String get() = getBillingId()
val CdsContent.length: Int get() = getLength()

val CdsContent.isSerie: Boolean get() = isSerie()
val CdsContent.isChannel: Boolean get() = isChannel()
val CdsContent.isEvent: Boolean get() = isEvent()
val CdsContent.isMovie: Boolean get() = isMovie()
val CdsContent.isVideo: Boolean get() = isVideo()
val CdsContent.isCamera: Boolean get() = isCamera()
val CdsContent.isMassive: Boolean get() = isMassive()
val CdsContent.isTrackingEnabled: Boolean get() = isTrackingEnabled()
val CdsContent.advertisementConfig: String get() = getAdvertisementConfig()
val CdsContent.isTVOD: Boolean get() = isTVOD()
val CdsContent.isTLIVE: Boolean get() = isTLIVE()
val CdsContent.isSVOD: Boolean get() = isSVOD()
val CdsContent.isSLIVE: Boolean get() = isSLIVE()
val CdsContent.isTimeshiftEnabled: Boolean get() = isTimeshiftEnabled()
val CdsContent.isCastEnabled: Boolean get() = isCastEnabled()

val CdsUrl.url: String get() = getUrl()
val CdsUrl.isDRM: Boolean get() = isDRM()
val CdsUrl.widevineServer: String get() = getWidevineServer()
val CdsUrl.upfrontToken: String get() = getUpfrontToken()
