package app.cds.viewmodel

import app.catalog.ContentSharer
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.DetailActivity

/** Builds an intent for the content and starts it. */
internal class ContentLaunchCoroutine(
    private val activity: DetailActivity,
    private val content: CdsContent,
) {
    suspend operator fun invoke() {
        // Starts the intent built by ContentSharer as is, without a chooser.
        val node = ContentSharer.createShareIntent(activity, content)
        activity.startActivity(node)
    }
}
