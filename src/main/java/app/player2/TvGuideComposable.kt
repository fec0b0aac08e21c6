package app.player2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.navigation.ContentActionHelper
import app.theme.ScreenTheme
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.ui.player.TvGuideActivity

/**
 * Shared callback for the TV guide screen.
 * [kind] 0 wraps the guide in the screen theme, 1 renders the guide content,
 * any other value opens a content item with its setup result.
 */
class TvGuideComposable(
    val activity: TvGuideActivity,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 and p2 depend on kind: a Composer and its changed flags for 0 and 1, a Result and a
     * CdsContent otherwise. A wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Nothing changed and skipping is allowed: reuse the previous composition
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Tracing is optional. Start and end are both guarded by the same check, so
                    // they stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            646690917, changed, -1,
                            "uy.com.tordevel.veratv.ui.player.TvGuideActivity.initialize.<anonymous> (TvGuideActivity.kt:21)"
                        )
                    }
                    // The theme's content is a kind 1 instance, so the theme wraps the guide
                    // screen rather than being part of it.
                    ScreenTheme.Content(
                        rememberComposableLambda(144533567, true, TvGuideComposable(activity, 1), composer, 54),
                        composer,
                        6
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip rule as kind 0: when nothing changed, the previous guide content is
                // reused.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        // This key equals the one passed to rememberComposableLambda in kind 0,
                        // which creates this instance.
                        traceEventStart(
                            144533567, changed, -1,
                            "uy.com.tordevel.veratv.ui.player.TvGuideActivity.initialize.<anonymous>.<anonymous> (TvGuideActivity.kt:22)"
                        )
                    }
                    activity.TvGuideScreenContent(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                val result = p1 as Result
                val content = p2 as CdsContent
                // The activity is passed twice, in two roles; the two optional arguments are left
                // null.
                ContentActionHelper.handleContentClick(activity, activity, result, content, null, null, 40)
            }
        }
        // Every kind returns Unit, so callers get no result.
        return Unit
    }
}
