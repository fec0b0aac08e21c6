package startup

import android.app.Activity

/**
 * The splash screen's dialog buttons. Id 0 starts the splash over (after the no-internet dialog);
 * id 1 leaves the app (after the unsupported-device message).
 */
class SplashNavigationCallback(private val activity: Activity, private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> activity.recreate()
            else -> activity.finish()
        }
    }
}

/**
 * Retry of the splash screen's no-internet dialog: id 0 starts the splash over.
 */
class RetryCallback(private val activity: Activity, private val id: Int) : () -> Unit {
    override fun invoke() {
        if (id == 0) activity.recreate()
    }
}
