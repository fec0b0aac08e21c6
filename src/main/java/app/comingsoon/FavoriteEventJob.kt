/*
 * Coroutine block that, if favorite is set, calls fetchSeasons with the configured favourites list
 * name and the content, then posts EventDetailState for that content.
 */
package app.comingsoon

import app.cds.AppConfigRepository
import app.cds.CdsRepository
import app.cds.favorites.FavoriteListType
import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.models.CdsContent

class FavoriteEventJob(
	private val favorite: Boolean,
	private val content: CdsContent,
	private val viewModel: ComingSoonViewModel
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		if (favorite) {
			val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
			FavoriteListType.VIDEOS

			// With no user config or no list name configured, the fixed default name is used.
			val listName = AppConfigRepository.userConfig?.favoritesVideosList ?: "mis_favoritos_videos"

			client.fetchSeasons(listName, content)
		}

		viewModel.state.setValue(
			EventDetailState(content)
		)
	}
}
