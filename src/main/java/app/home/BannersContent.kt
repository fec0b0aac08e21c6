/*
 * Feed entry that holds a list of banners for the home feed.
 */
package app.home

import uy.com.tordevel.veratv.repository.models.Banner

class BannersContent(
    val banners: List<Banner>
) : FeedItem()
