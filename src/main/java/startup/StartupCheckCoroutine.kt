package startup

import android.content.Context
import app.compat.ServiceLocator

/**
 * Runs the startup check: a logged-in user without an active session is signed out, otherwise the
 * startup state is resolved.
 */
internal class StartupCheckCoroutine(
    private val context: Context,
    private val viewModel: StartupViewModel,
) {
  suspend fun check() {
    // Logged-out users skip the session check. Only logged-in users with an empty session token
    // are sent to sign-out.
    if (!ServiceLocator.getApiClient(context).isLoggedIn()) {
      viewModel.resolveStartupState(context)
    } else if (!viewModel.isSessionActive(context)) {
      viewModel.stateLiveData.value = SplashState.SplashSignOut
    } else {
      viewModel.resolveStartupState(context)
    }
  }
}
