package app.nordero

import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import epg2.EpgLine
import epg2.LineState
import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.models.*

/**
 * Loads the guide: today's channels with their programmes, in the saved channel order. With
 * [withFavourites] (a signed-in user) the favourite channels are marked and listed first. A failed
 * load leaves the guide as it was.
 */
class EpgLoadAction(
    val viewModel: EpgViewModel,
    val withFavourites: Boolean,
    completion: kotlin.coroutines.Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lines = viewModel.repository.fetchChannels().getOrNull()?.filterIsInstance<EpgLine>() ?: return
        if (withFavourites) {
            val favourites = RadioContentCache.getContentsOf(FavoriteListType.CHANNELS).orEmpty().map { it.publicId }.toSet()
            lines.forEach { it.state = if (it.channelId in favourites) LineState.HIGH else LineState.NORMAL }
        }
        viewModel.epgData.value = lines.sortedBy { it.state != LineState.HIGH }
    }
}
