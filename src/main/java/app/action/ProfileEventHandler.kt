/*
 * Handles events for the profile detail screen, and the kind fixed at construction picks which
 * events count. Kind 0 handles playback setup: it opens the content through handleContentClick or
 * shows the non-castable dialog. Any other kind fills the screen: banners select content and
 * refresh the banner row, a ContentFeedItem binds the content and starts loading its rows, and
 * FeaturedContent appends prepared rows. Events of any other type are ignored.
 */
package app.action

import uy.com.tordevel.cds.models.*
import app.catalog.UiUtils
import app.cds.viewmodel.ContentNotCasteable
import app.cds.viewmodel.SetupContentState
import app.compat.ServiceLocator
import app.home.BannersContent
import app.home.ContentFeedItem
import app.home.FeaturedContent
import app.home.rows2.BannerRow
import app.navigation.ContentActionHelper
import app.navigation.FeedEntry
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.ui.details.ProfileDetailActivity

class ProfileEventHandler(private val activity: ProfileDetailActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The cast runs before the kind check, so input that is not a FeedEntry throws for every
        // kind.
        val event = p1 as FeedEntry
        when (kind) {
            0 -> {
                if (event is SetupContentState) {
                    activity.handleContentClick(activity, event.setup, event.content)
                } else if (event is ContentNotCasteable) {
                    UiUtils.showMessageDialog(
                        activity,
                        activity.getString(R.string.non_casteable_content_message))
                }
            }

            else -> {
                when (event) {
                    is BannersContent -> {
                        val adapter = activity.adapter
                        val viewModel = activity.getViewModel()
                        val banners = event.banners
                        if (banners.isNotEmpty()) {
                            // Only the first banner is used. The row is updated even when that
                            // banner has no content.
                            val banner = banners.first() as Banner
                            val content = banner.content
                            content?.let { viewModel.selectContent(it, false, false) }
                            adapter.updateRow(BannerRow(banner))
                        }
                    }
                    is ContentFeedItem -> {
                        // The content is stored first because the next three calls read it back
                        // from the activity.
                        activity.content = event.content
                        activity.bindContent(activity.content)
                        activity.loadContent(activity.content.id.toString())
                        activity.setupRecycler()
                    }
                    is FeaturedContent -> {
                        val adapter = activity.adapter
                        val rows = event.uiRows
                        ServiceLocator.prepareRows(activity, rows)
                        // Rows are appended, not replaced, so each FeaturedContent event adds to
                        // the rows already shown.
                        adapter.rows.addAll(rows)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
