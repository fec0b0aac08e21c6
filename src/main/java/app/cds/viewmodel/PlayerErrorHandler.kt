package app.cds.viewmodel

import com.bitmovin.player.api.event.PlayerEvent
import uy.com.tordevel.cds.models.*
import uy.com.tordevel.veratv.ui.base.activity.DetailActivity

/** Handles player error events, passing the content's public id to the view model. */
internal class PlayerErrorHandler(
    private val content: CdsContent,
    private val activity: DetailActivity,
) : (Any) -> Unit {

    private val primary = true

    override fun invoke(rawEvent: Any) {
        @Suppress("UNUSED_VARIABLE", "unused")
        val event = rawEvent as PlayerEvent.Error
        // Content without a public id reports nothing.
        val publicId = content.publicId ?: return
        val vmc = activity
        // primary is fixed at true, so every error reloads the content by its public id.
        if (primary) vmc.getViewModel().loadPublicContent(publicId, true) else vmc.getViewModel().loadSectionContent(publicId, true)
    }
}
