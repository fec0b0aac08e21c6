package app.main.callbacks

import androidx.navigation.ui.AppBarConfiguration

/** Up on a top-level destination of the main screen is not handled, so the activity goes back. */
class NavigateUpFallback : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = false
}
