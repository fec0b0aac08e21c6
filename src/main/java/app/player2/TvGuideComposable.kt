package app.player2

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.ui.player.TvGuideActivity

/**
 * Shared callback for the TV guide screen: opens a content item with its setup result ([kind] is the
 * variant its creator chose).
 */
class TvGuideComposable(
    val activity: TvGuideActivity,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    /**
     * p1 is the setup Result and p2 the CdsContent; a wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val result = p1 as Result<*>
        val content = p2 as CdsContent
        // The activity handles the click and is also the context; the optional arguments keep their
        // defaults.
        activity.handleContentClick(activity, result, content)
    }
}
