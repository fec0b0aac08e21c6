/*
 * Pages items forward by offset with a caller-chosen full-page size: each load passes the key's
 * offset, 0 on the first load, to the loader, emits only forward keys and turns loader exceptions
 * into LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

class OffsetPagingSource<T : Any>(
    private val pageSize: Int,
    private val loader: suspend (offset: Int) -> List<T>
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            val offset = params.key ?: 0
            val data = loader(offset)

            val nextKey =
                if (data.isNotEmpty() && data.size >= pageSize) {
                    offset + data.size
                } else {
                    null
                }

            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // siempre volver al inicio
        return 0
    }
}
