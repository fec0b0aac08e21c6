/*
 * Supplies the two pages of the channel screen: the programme guide and the provider's videos.
 * Each fragment gets a new argument bundle holding the id it needs, read from the activity's
 * channel when the page is created.
 */
package app.channel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelDetailsActivity
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelEpgFragment
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelVideosFragment
import uy.com.tordevel.cds.models.id
import uy.com.tordevel.cds.models.providerId

internal class ChannelPagerAdapter(
    private val activity: ChannelDetailsActivity,
    fm: FragmentManager,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = 2

    /**
     * Position 0 is the guide and any other position is the videos page, matching the two titles
     * from getPageTitle.
     */
    override fun getItem(position: Int): Fragment =
        if (position ==
            0
        ) {
            val channelId = activity.channel.id
            ChannelEpgFragment().apply {
                arguments = Bundle().apply { putInt("channelId", channelId) }
            }
        } else {
            val providerId = activity.channel.providerId
            ChannelVideosFragment().apply {
                arguments = Bundle().apply { putInt("providerId", providerId) }
            }
        }

    override fun getPageTitle(position: Int): CharSequence =
        activity.getString(
            if (position == 0) R.string.epg_label else R.string.videos_label,
        )
}
