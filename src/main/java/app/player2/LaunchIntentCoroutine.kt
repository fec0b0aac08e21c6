package app.player2

import android.content.Intent
import app.catalog.ContentSharer
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity

// Builds the intent for the content and starts it from the activity.
suspend fun launchIntent(activity: BasePlayerActivity, content: CdsContent, position: Int?) {
    // The intent is built and started directly, with position passed through even when null.
    val intent: Intent = ContentSharer.defaultInstance.buildShareIntent(activity, content, true, position)
    activity.startActivity(intent)
}
