/*
 * Fetches the item for an id through fetchGenre and posts it as ContentLoaded.
 */
package app.comingsoon

import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsContent
import app.cds.viewmodel.ContentLoaded

class LoadContentLambda(
	private val viewModel: ComingSoonViewModel,
	private val contentId: String
) : suspend () -> Unit {

	override suspend operator fun invoke() {
		viewModel.state.setValue(
			(CdsRepository.instance ?: throw Exception("CdsClient not initialized"))
				.fetchGenre(contentId)
				.let { ContentLoaded(it as CdsContent) }
		)
	}
}
