package app.home

/**
 * Feed entry that wraps only a list of banners, nothing else.
 */
class BannersContent(
    val banners: List<CdsBannerDto>
) : FeedItem()
