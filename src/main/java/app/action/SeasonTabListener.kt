package app.action

import app.catalog.setSelectedTabStyle
import com.google.android.material.tabs.TabLayout
import uy.com.tordevel.cds.models.CdsTemporada
import uy.com.tordevel.veratv.ui.details.SerieDetailsActivity

/**
 * The season tabs of a series: selecting a tab shows the episodes of the season at its position
 * and restyles the tab; leaving a tab restyles it back.
 */
class SeasonTabListener(
    private val activity: SerieDetailsActivity,
    private val seasons: List<CdsTemporada>
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.setSelectedTabStyle(true)
        activity.bindSeason(seasons[tab.position])
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.setSelectedTabStyle(false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
