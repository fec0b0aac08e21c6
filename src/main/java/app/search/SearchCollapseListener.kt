/*
 * Click handler that collapses the toolbar SearchView of the given search fragment.
 */
package app.search

import android.view.View
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.veratv.ui.main.search.SearchFragment

class SearchCollapseListener(private val view: View, private val searchFragment: SearchFragment)
    : View.OnClickListener {

    override fun onClick(clicked: View?) {
        // The check uses the view given at construction, not the clicked one, so a listener built
        // for the filter tabs does nothing.
        if (view != searchFragment.binding.filterTabs && !searchFragment.toolbarBinding.isNull()) {
            val searchView = searchFragment.toolbarBinding?.searchView
            searchView?.isIconified = true
            searchView?.onActionViewCollapsed()
        }
    }
}
