/*
 * Forwards every app bar offset change to a ChannelDeferredTask posted on the activity's root
 * view, so the toolbar update runs later from the view's message queue.
 */
package app.channel

import com.google.android.material.appbar.AppBarLayout
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelDetailsActivity

class ChannelAppBarOffsetListener(
    private val activity: ChannelDetailsActivity,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
    ) {
        activity.binding.root.post(ChannelDeferredTask(activity, verticalOffset, appBarLayout))
    }
}
