/*
 * Pages a list forward by offset: each load passes the key's offset, 0 on the first load, to the
 * suspend loader, treats 20 items as a full page, always refreshes from offset 0 and turns loader
 * exceptions into LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

class FixedSizePagingSource<T : Any>(
    private val loader: suspend (offset: Int) -> List<T>
) : PagingSource<Int, T>() {

    private val pageSize = 20

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        val offset = params.key ?: 0

        val data = loader(offset)

        // At offset 40, 20 items give next key 60, while 7 items or none give null and paging
        // stops.
        val nextKey = if (data.isNotEmpty() && data.size >= pageSize) {
            offset + data.size
        } else {
            null
        }

        LoadResult.Page(data, null, nextKey)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
