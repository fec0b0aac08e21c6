package app.filters

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.cds.viewmodel.ContentViewModel
import kotlinx.coroutines.flow.Flow
import uy.com.tordevel.cds.models.CdsContent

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
            pagingSourceFactory = { PagedCategorySource(this) }
        ).flow.cachedIn(viewModelScope)

}
