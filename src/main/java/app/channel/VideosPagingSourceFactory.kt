package app.channel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import uy.com.tordevel.cds.models.CdsContent

/**
 * Makes the paging sources of a provider's videos. Keys are offsets into the provider's video list; each
 * page is fetched by [VideosFilterCoroutine], and an empty page ends the list.
 */
internal class VideosPagingSourceFactory(private val providerId: Int) : () -> PagingSource<Int, CdsContent> {
    override fun invoke(): PagingSource<Int, CdsContent> = object : PagingSource<Int, CdsContent>() {
        override fun getRefreshKey(state: PagingState<Int, CdsContent>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CdsContent> {
            val offset = params.key ?: 0
            return try {
                val items = VideosFilterCoroutine(providerId).fetchPage(offset).filterIsInstance<CdsContent>()
                LoadResult.Page(
                    data = items,
                    prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                    nextKey = if (items.isEmpty()) null else offset + items.size,
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
}
