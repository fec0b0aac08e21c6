/*
 * Coroutine block that, if favorite is set, calls fetchList with the configured favourites list
 * name and the content's public id, then posts ContentDetailState.
 */
package app.comingsoon

import app.cds.AppConfigRepository
import uy.com.tordevel.cds.models.*
import app.cds.CdsRepository
import app.cds.favorites.FavoriteListType
import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.models.CdsContent

class FavoriteVideoJob(
	private val favorite: Boolean,
	private val content: CdsContent,
	private val viewModel: ComingSoonViewModel
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		if (favorite) {
			val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
			FavoriteListType.VIDEOS

			val listName = AppConfigRepository.userConfig?.favoritesVideosList ?: "mis_favoritos_videos"

			// A null public id is sent as an empty string.
			client.fetchList(listName, content.publicId ?: "")
		}

		// Posted whether or not the favourite step ran, but not if the client lookup threw.
		viewModel.state.setValue(
			ContentDetailState(content)
		)
	}
}
