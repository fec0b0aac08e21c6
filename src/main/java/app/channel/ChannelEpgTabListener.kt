/*
 * Drives the EPG day tabs: selecting a tab loads that day's guide and bolds the tab, and
 * unselecting it restores the normal typeface.
 */
package app.channel

import android.graphics.Typeface
import app.catalog.addDays
import app.catalog.setTabTypeface
import com.google.android.material.tabs.TabLayout
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelEpgFragment

internal class ChannelEpgTabListener(
    private val fragment: ChannelEpgFragment,
    private val tileTabLayout: TabLayout,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        // Position counts days from originDate, so position 2 loads the guide two days after it.
        fragment.loadEpg(fragment.channelId, fragment.originDate.addDays(position))
        tileTabLayout.setTabTypeface(tab, Typeface.DEFAULT_BOLD)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tileTabLayout.setTabTypeface(tab, Typeface.DEFAULT)
    }

    /**
     * Reselecting the current tab does not reload the guide.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
