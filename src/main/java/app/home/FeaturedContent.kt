package app.home

import app.events.ContentWrapper
import app.home.rows2.Section

/**
 * Feed entry that pairs featured content with its section rows.
 */
class FeaturedContent(
    val featuredList: List<ContentWrapper>,
    val uiRows: List<Section>
) : FeedItem()
