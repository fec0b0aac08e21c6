/*
 * Routes one untyped callback argument by kind, casting it in each branch: a clicked guide entry
 * becomes a purchase request launched through the activity, while any other kind treats the
 * argument as a string resource id and shows that text in a message dialog.
 */
package app.player2

import app.catalog.UiUtils
import app.cds.viewmodel.SkuContentState
import app.navigation.FeedEntry
import app.tv.coroutines.CdsListener
import uy.com.tordevel.veratv.ui.player.TvGuideActivity
import uy.com.tordevel.cds.models.contentType
import uy.com.tordevel.cds.models.name
import uy.com.tordevel.cds.models.publicId

/**
 * Single-argument callbacks of the TV guide screen.
 * [kind] 0 handles a buy action on a guide entry, any other value shows a message by resource id.
 */
class TvGuideActionHandler(
    val activity: TvGuideActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val clickedEntry = p1 as FeedEntry
                // Entries that are not SkuContentState are ignored without any feedback.
                if (clickedEntry is SkuContentState) {
                    val action = clickedEntry.content
                    activity.launchJsonTask(
                        activity,
                        activity.buildBuyItemInfo(action, clickedEntry.skus as List<String>, CdsListener.MAIN),
                        action.publicId,
                        action.name,
                        action.contentType,
                    )
                }
            }
            else -> {
                // Any argument that is not an Int throws ClassCastException before a dialog is
                // shown.
                val messageRes = p1 as Int
                val message = activity.getString(messageRes)
                UiUtils.showMessageDialog(activity, message)
            }
        }
    }
}
