/*
 * Points the activity's view model at one provider and category, then streams its paged content
 * into the list.
 */
package app.filters

import kotlinx.coroutines.flow.collectLatest
import uy.com.tordevel.veratv.ui.main.explore.filters.CategoryFilterActivity

internal suspend fun applyFilter(
    activity: CategoryFilterActivity,
    id: String
) {
    activity.viewModel.provider = activity.provider
    activity.viewModel.categoryId = id
    // With collectLatest, a newer snapshot cancels work still running on an older one.
    activity.viewModel.pagedFlow.collectLatest { pagingData ->
        loadPagingData(pagingData, activity)
    }
}
