/*
 * Hands a paging snapshot to the activity's adapter; submitData suspends while the adapter
 * consumes it.
 */
package app.filters

import androidx.paging.PagingData
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.main.explore.filters.CategoryFilterActivity

internal suspend fun loadPagingData(
    value: PagingData<CdsContent>,
    activity: CategoryFilterActivity
) {
    activity.adapter.submitData(value)
}
