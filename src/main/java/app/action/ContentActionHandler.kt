package app.action

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

/**
 * A screen that acts on a tapped content. Screens without their own handling open it as their
 * ContentActionActivity does: a series through its details, anything else through playback.
 */
interface ContentActionHandler {
    fun onContentClick(content: CdsContent) {
        (this as ContentActionActivity).openContentDetail(content)
    }
}
