package app.filters

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.cds.viewmodel.ContentViewModel
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.main.explore.filters.CategoryFilterActivity

/**
 * pagedFlow is built once and passes this view model to each PagedCategorySource. Set provider and
 * categoryId before a source is created.
 */
class CategoryFilterViewModel(
    app: Application
) : ContentViewModel(app) {

    /** Provider identifier used when querying content. */
    var provider: String = ""

    /** Category identifier used when querying content. */
    var categoryId: String = ""

    /**
     * Flow of paged category content, cached in the view model scope.
     */
    val pagedFlow: Flow<PagingData<CdsContent>> =
        Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = { PagedCategorySource(this).also { source = it } }
        ).flow.cachedIn(viewModelScope)

    /** The source of the pages shown now; a new category invalidates it. */
    private var source: PagedCategorySource? = null

    /** The pages of the chosen category, for the screen to observe. */
    val categoryLiveData: LiveData<PagingData<CdsContent>> = pagedFlow.asLiveData()

    /** Shows the videos of [category] of the screen's provider: the pages load again from the first. */
    fun getByCategory(activity: CategoryFilterActivity, category: String) {
        provider = activity.provider
        categoryId = category
        source?.invalidate()
    }
}
