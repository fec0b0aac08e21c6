/*
 * Streams pages of a provider's videos into the fragment's adapter, taking the provider id from
 * the "providerId" argument that ChannelPagerAdapter stores.
 */
package app.channel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.cds.viewmodel.ContentViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelVideosFragment

private const val PAGE_SIZE = 20
internal class ChannelVideosPagingCoroutine (
    private val fragment: ChannelVideosFragment,
) {
     suspend fun collectVideos() {
        val viewModel: ContentViewModel = fragment.viewModel

        // Obtener el providerId de los argumentos
        val providerId = fragment.arguments?.getInt("providerId", 0) ?: 0

        // cachedIn ties the paging cache to this scope, and collectLatest cancels an unfinished
        // submitData when new data arrives; the call suspends until the caller's coroutine is
        // cancelled.
        coroutineScope {
            Pager(
                PagingConfig(PAGE_SIZE),
                pagingSourceFactory = VideosPagingSourceFactory(providerId),
            ).flow
                .cachedIn(this)
                .collectLatest { pagingData ->
                    fragment.adapter.submitData(pagingData)
                }
        }
    }
}
