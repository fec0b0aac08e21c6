/*
 * Copies the chosen genre, subtype, package and classification into the activity's view model,
 * then pages genre content and passes each snapshot to the activity.
 */
package app.filters

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import uy.com.tordevel.veratv.ui.main.explore.filters.GenreFilterActivity

internal suspend fun loadGenreFilter(
    activity: GenreFilterActivity,
    genre: String,
    packageId: String,
    classification: String
) {
    // Loading shows before the view model is filled and paging starts.
    activity.binding.setLoading(true)
    val vm = activity.viewModel
    vm.genre = genre
    vm.subtype = activity.genreSubtype
    vm.packageId = packageId
    vm.classification = classification

    // Each call builds a new pager, not cached in any scope, so paging restarts with the fields
    // just set.
    val seaPagedFlow: Flow<PagingData<Any>> =
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { PagedGenreSource(vm) }
        ).flow

    // Each emitted page is handed to the activity.
    seaPagedFlow.collect { pagingData ->
        activity.handleGenrePagingData(pagingData)
    }
}
