/*
 * Acts as a one-argument callback that applies home feed updates to a HomeFragment. The kind given
 * at construction picks the mode. A nonzero kind treats every value as a BannerFeedItem and
 * updates its row in the adapter directly, while kind 0 dispatches on the FeedEntry subtype. Most
 * row entries update the row when it has items and remove it when it is empty. Featured content
 * also appends the feed's rows to the adapter and schedules the fragment's refresh runnable.
 */
package app.home2

import app.home.FeaturedContent
import app.home.BannersContent
import app.home.UserListContent
import app.home.UiRowContent
import app.home.BannerFeedItem
import app.home.SingleRowContent
import app.navigation.FeedEntry
import app.home.rows2.MainBannersSection
import app.home.rows2.TodayFeaturedRow
import app.compat.ServiceLocator
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.main.home.HomeFragment

class HomeFragmentObserver(private val fragment: HomeFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // kind 0 handles feed entries, any other kind handles banner updates
        if (kind != 0) {
            val adapter = fragment.adapter
            // A null value, or one that is not a BannerFeedItem, throws at the cast.
            adapter.updateRow((value as BannerFeedItem).subscriptionData)
            return
        }

        // A null value reaches the else branch and is ignored; a value that is not a FeedEntry
        // throws.
        when (val entry = value as FeedEntry?) {
            is BannersContent -> {
                val adapter = fragment.adapter
                // Empty banners leave the adapter untouched and store an empty list. The refresh
                // and loading indicators are turned off in either case.
                fragment.banners = entry.banners
                    .takeIf { it.isNotEmpty() }
                    ?.also {
                        adapter.updateRow(MainBannersSection().apply {
                            banners = it
                        })
                    }
                    ?: emptyList()
                fragment.binding.setRefreshing(false)
                fragment.binding.setLoadingVisible(false)
            }
            is UserListContent -> {
                val userListRow = entry.userListRow
                if (userListRow.items.isNotEmpty()) {
                    fragment.updateItem(userListRow)
                } else {
                    fragment.removeItem(userListRow)
                }
            }
            is UiRowContent -> {
                when {
                    entry.uiRow.items.isNotEmpty() -> fragment.updateItem(entry.uiRow)
                    else -> fragment.removeItem(entry.uiRow)
                }
            }
            is BannerFeedItem -> {
                val banner = entry.subscriptionData
                // Unlike the other row types, an empty banner row is never removed.
                if (banner.items.isNotEmpty()) {
                    fragment.updateItem(banner)
                }
            }
            is FeaturedContent -> {
                fragment.updateItem(TodayFeaturedRow(entry.featuredList, fragment.getString(R.string.today_featured_list_name)))
                // Schedules the fragment's runnable after refreshIntervalMs each time featured
                // content arrives.
                fragment.handler.postDelayed(
                    fragment.specialEventsHomeRunnable,
                    fragment.refreshIntervalMs
                )
                val adapter = fragment.adapter
                val rows = entry.uiRows
                ServiceLocator.prepareRows(fragment, rows)

                // The rows are appended to those already in the adapter, and the whole list is
                // redrawn.
                adapter.rows.addAll(rows)
                adapter.notifyDataSetChanged()
                fragment.binding.setEmptyState(false)
            }
            is SingleRowContent -> {
                fragment.updateItem(entry.uiRow)
            }
            else -> {}
        }
    }
}
