/*
 * Fetches coming-soon and upcoming items, maps them to ComingSoonDTOs, stores them on the view
 * model and posts ContentsLoaded.
 */
package app.comingsoon

import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsContent

class LoadComingSoonLambda (
	private val viewModel: ComingSoonViewModel
) : suspend () -> Unit {
	override suspend operator fun invoke() {
		val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
		client.fetchByType(SearchMode.COMING_SOON_AND_UPCOMING_EVENTS)
			.let { viewModel.mapContents(it.filterIsInstance<CdsContent>()) }
			.also { viewModel.contents = it }
			.let(::ContentsLoaded)
			.also(viewModel.state::setValue)
	}
}
