/*
 * Routes values from the category filter screen's observers. With kind 0, a feed entry either goes
 * to the activity's click handler with its setup and content, or brings up the non-castable
 * message dialog. With any other kind, the paging refresh state drives the loading indicator.
 */
package app.filters

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.catalog.UiUtils
import app.cds.viewmodel.ContentNotCasteable
import app.cds.viewmodel.SetupContentState
import app.navigation.FeedEntry
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.main.explore.filters.CategoryFilterActivity

// kind 0 handles content entries, any other kind handles paging load states.
class CategoryFilterCallback(
    private val activity: CategoryFilterActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a FeedEntry throws ClassCastException here. A null value or
                // any other entry type matches no branch and does nothing.
                val entry = value as FeedEntry?
                when (entry) {
                    is SetupContentState -> activity.handleContentClick(
                        activity,
                        entry.setup,
                        entry.content
                    )
                    is ContentNotCasteable -> {
                        val message = activity.getString(R.string.non_casteable_content_message)
                        UiUtils.showMessageDialog(activity, message)
                    }
                }
            }

            else -> {
                val states = value as CombinedLoadStates
                // Only the refresh state drives the indicator, so append and prepend loads leave
                // it hidden.
                activity.binding.setLoading(states.refresh is LoadState.Loading)
            }
        }
    }
}
