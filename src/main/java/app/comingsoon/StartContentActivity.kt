/*
 * Coroutine block that builds a share intent for the content and starts it from the coming-soon
 * fragment.
 */
package app.comingsoon

import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.main.coming_soon.ComingSoonFragment
import app.catalog.ContentSharer

class StartContentActivity(
	private val fragment: ComingSoonFragment,
	private val content: CdsContent
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		// requireContext throws if the fragment is not attached when this runs.
		val context = fragment.requireContext()
		val intent = ContentSharer.createShareIntent(context, content)
		fragment.startActivity(intent)
	}
}
