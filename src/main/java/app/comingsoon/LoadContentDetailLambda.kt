/*
 * Fetches contents similar to the given one and posts them as ContentDetailLoaded.
 */
package app.comingsoon

import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsContent

class LoadContentDetailLambda(
	private val content: CdsContent,
	private val viewModel: ComingSoonViewModel
) : suspend () -> Unit {
	override suspend operator fun invoke() {
		// Throws if the repository has no client yet, and nothing is posted then.
		val detail = (CdsRepository.instance ?: throw Exception("CdsClient not initialized"))
			.fetchSimilar(content)
			.let(::ContentDetailLoaded)

		viewModel.state.setValue(detail)
	}
}
