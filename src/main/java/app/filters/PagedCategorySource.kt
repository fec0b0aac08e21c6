package app.filters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import uy.com.tordevel.cds.models.CdsContent

/**
 * Pages of the videos of the view model's provider and category, ten at a time; the key is the
 * offset of the page's first item.
 */
class PagedCategorySource(private val viewModel: CategoryFilterViewModel) : PagingSource<Int, CdsContent>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CdsContent> = try {
        val offset = params.key ?: 0
        val data = (fetchVideos(viewModel, offset) as List<*>).filterIsInstance<CdsContent>()
        // A short or empty page is the last one.
        LoadResult.Page(data, null, if (data.size >= 10) offset + data.size else null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, CdsContent>): Int? = 0
}
