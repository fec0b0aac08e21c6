package app.filters

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages of the contents of the view model's genre, subtype, package and classification, twenty at a
 * time; the key is the offset of the page's first item.
 */
class PagedGenreSource(private val viewModel: GenreFilterViewModel) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        val offset = params.key ?: 0
        val data = (fetchGenreContent(viewModel, offset) as List<*>).filterNotNull()
        // A short or empty page is the last one.
        LoadResult.Page(data, null, if (data.size >= 20) offset + data.size else null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = 0
}
