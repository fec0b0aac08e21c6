/*
 * Runs once per posted offset change, choosing the toolbar title from how far the app bar has
 * collapsed and pushing it through a ToolbarController.
 */
package app.channel

import com.google.android.material.appbar.AppBarLayout
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelDetailsActivity
import app.toolbar.ToolbarController
import uy.com.tordevel.cds.models.fantasyName

internal class ChannelDeferredTask(
    private val activity: ChannelDetailsActivity,
    private val verticalOffset: Int,
    private val appBarLayout: AppBarLayout,
) : Runnable {
    override fun run() {
        // Offsets are zero or negative: offset -300 with a scroll range of 300 gives 0, which is
        // the channel name, while -120 gives -180, which is the guide label.
        val totalScrollRange = kotlin.math.abs(verticalOffset)

        // the channel name is shown once the app bar is fully collapsed
        val titleToShow =
            when (totalScrollRange - appBarLayout.totalScrollRange) {
                0 -> activity.channel.fantasyName
                else -> activity.getString(R.string.epg_guide_label)
            }

        ToolbarController(activity.supportActionBar, activity.toolbarBinding).run {
            showTitleEnabled = false
            title = titleToShow
            // The genre is shown only when the chosen title is empty.
            genreVisible = titleToShow.isEmpty()
            apply()
        }
    }
}
