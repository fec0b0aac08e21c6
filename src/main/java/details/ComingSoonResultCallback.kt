package details

import uy.com.tordevel.veratv.ui.main.coming_soon.details.ComingSoonEventDetailsActivity

/**
 * Runs when the coming-soon details screen has handed its playback setup on (or it failed):
 * [kind] 0 after a tap on play, 1 after the play resumed on return; both end the loading state,
 * and 1 also clears the pending resume.
 */
class ComingSoonResultCallback(private val activity: ComingSoonEventDetailsActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) activity.resumePending = false
        activity.setLoading(false)
    }
}
