/*
 * Provides a default click handler for content that first checks whether the clicked content is
 * already being cast and, if so, only shows a toast. Otherwise it posts a refresh event and passes
 * the result to the activity's handleResult. That call gets a SetupCallback for the loaded
 * ContentSetup and a wrapped onFinish. The shared CastingState singleton is created lazily here if
 * no instance exists yet.
 */
package app.navigation

import uy.com.tordevel.cds.models.*
import android.content.Context
import android.widget.Toast
import app.cds.viewmodel.SetupCallback
import app.events.ContentRefreshEvent
import app.events2.CastingState
import app.eventaccess.setup.AppFlavor
import app.player2.InvokeWrapperAction
import app.startup.DefaultLocationMode
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

interface ContentActionHelper {
    fun handleContentClick(
        context: Context,
        result: Result<*>,
        content: CdsContent?,
        integer: Int? = null,
        playInPlayer: Boolean = true,
        onFinish: () -> Unit = {},
    ) {
        // Only ContentActionActivity implementers can use this default; any other implementer
        // throws ClassCastException here.
        val activity = this as ContentActionActivity
        // The cast check runs only for non-null content under the GPS flavor; other cases go
        // straight to the refresh and handleResult below.
        if (content != null && DefaultLocationMode.defaultLocationMode == AppFlavor.GPS) {
            if (CastingState.instance == null) {
                // The session starts with an empty device name, so a toast shown before a name is
                // set would show it blank.
                val session = CastingState()
                session.deviceName = ""
                CastingState.instance = session
            }
            val castSession = CastingState.instance!!
            val id = content.id
            // The same content is already being played on the cast device
            if (CastingState.isConnected()) {
                val contentId = castSession.contentId
                // Both the content id and the variant must match, so the same content with a
                // different integer value (or null against non-null) still goes on to play.
                if (contentId != null && id == contentId && castSession.variantId == integer) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.reproducing_content_in, castSession.deviceName),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
            }
        }
        // The refresh event is posted before handleResult on every path that reaches this line.
        org.greenrobot.eventbus.EventBus.getDefault().post(ContentRefreshEvent())
        // content must be non-null by this point; a null content throws here.
        activity.handleResult(
            result,
            content!!,
            { SetupCallback(playInPlayer, activity, content, integer, onFinish)(it as ContentSetup) },
            InvokeWrapperAction(onFinish, 2)
        )
    }
}
