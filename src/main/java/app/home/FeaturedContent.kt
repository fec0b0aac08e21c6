package app.home

import app.home.rows2.Section

/**
 * One feed entry carrying both the featured sections and their rows.
 */
class FeaturedContent(
    val featuredList: List<FeaturedSection>,
    val uiRows: List<Section>
) : FeedItem()
