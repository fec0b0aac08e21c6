/*
 * Clears the radio content cache, then sets the splash state to main.
 */
package startup

import app.cds.favorites.RadioContentCache

internal class SplashStateCollector(
    private val viewModel: StartupViewModel,
) {
  suspend fun collect() {
    RadioContentCache.reset()
    viewModel.stateLiveData.value = SplashState.SplashMain
  }
}
