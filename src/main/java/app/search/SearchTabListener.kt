/*
 * Shows the result list for a newly selected search tab.
 */
package app.search

import com.google.android.material.tabs.TabLayout
import uy.com.tordevel.veratv.ui.main.search.SearchFragment

class SearchTabListener(
    private val searchFragment: SearchFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab position indexes results directly, so results must hold one entry per tab in tab
        // order.
        searchFragment.showResults(searchFragment.results[tab.position])
    }

}
