/*
 * Decides which splash state to show at startup and publishes it through stateLiveData. runStartup
 * delegates to StartupCheckCoroutine, which either emits sign-out or calls resolveStartupState.
 * That method checks connectivity, loads the app config, copies splash styling into preferences,
 * compares versions and picks force update, lite mode or deep link. State is assigned with value,
 * which LiveData allows only on the main thread.
 */
package startup

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.catalog.ContentViewUtils
import app.cds.AppConfigRepository
import app.cds.CdsRepository
import app.compat.ServiceLocator
import app.reflect2.AppPreferences
import com.google.gson.Gson
import kotlinx.coroutines.launch

class StartupViewModel(application: Application) : AndroidViewModel(application) {
  val stateLiveData = MutableLiveData<SplashState>()

  /**
   * Loads the app config, stores the splash settings and sets the startup state: offline, forced
   * update, lite mode or deep link.
   */
  suspend fun resolveStartupState(context: Context) {
    // Without network this returns at once, skipping config loading and every preference write.
    if (!ContentViewUtils.isNetworkConnected(context)) {
      stateLiveData.value = SplashState.SplashOnboarding
      return
    }
    // Must finish before userConfig is read below. A null config or field stores null, which
    // SharedPreferences treats as removing the key.
    AppConfigRepository.ensureFeatureLoaded()
    val app = getApplication<Application>()
    val prefs = AppPreferences.get(app).preferences
    val config = AppConfigRepository.userConfig
    prefs.edit().putString("splash_image", config?.apps?.splashIcon).apply()
    prefs.edit()
        .putString("gradient_color_end", config?.apps?.splashBackgroundColorGradientEnd)
        .apply()
    prefs.edit()
        .putString("gradient_color_start", config?.apps?.splashBackgroundColorGradientStart)
        .apply()
    // An empty or missing required version turns the forced-update check off.
    val forceUpdateVersion = config?.apps?.forceUpdateVersionAndroid ?: ""
    val shouldForceUpdate =
        if (forceUpdateVersion.isEmpty()) {
          false
        } else {
          var pkgVersion: String? = null
          try {
            // If the package lookup fails, pkgVersion stays null and no update is forced.
            pkgVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionName
          } catch (_: PackageManager.NameNotFoundException) {}
          if (pkgVersion == null) {
            false
          } else {
            try {
              // Trailing empty segments are dropped, so "2.1." splits to [2, 1].
              val installedParts = pkgVersion.split(".").dropLastWhile { it.isEmpty() }
              val requiredParts = forceUpdateVersion.split(".").dropLastWhile { it.isEmpty() }
              var i = 0
              // Skips the common prefix of equal segments. For installed "2.3.1" and required
              // "2.4", i stops at 1 and 3 is compared with 4, giving a forced update.
              while (i < installedParts.size && i < requiredParts.size && installedParts[i] == requiredParts[i]) i++
              // A shorter version with an equal prefix counts as older
              val comparison =
                  if (i < installedParts.size && i < requiredParts.size) {
                    installedParts[i].toInt().compareTo(requiredParts[i].toInt())
                  } else {
                    // For installed "2.3" and required "2.3.0", this gives 2 - 3 = -1.
                    installedParts.size - requiredParts.size
                  }
              comparison < 0
            } catch (e: Exception) {
              Log.e("VersionUtils", "Error comparing versions $pkgVersion and $forceUpdateVersion", e)
              false
            }
          }
        }
    val liteMode = config?.apps?.liteConfig?.enable ?: false
    // A forced update takes precedence over lite mode.
    when {
      shouldForceUpdate -> stateLiveData.value = SplashState.SplashForceUpdate
      liteMode -> stateLiveData.value = SplashState.SplashLite
      else -> {
        // Not awaited, so loadChannelList can run before the CDS configuration is loaded.
        viewModelScope.launch {
          (CdsRepository.instance ?: throw Exception("CdsClient not initialized")).loadConfigs()
        }
        // Awaited, so the deep-link state is set only after the channel list is stored; an
        // exception thrown here leaves the state unset.
        loadChannelList()
        stateLiveData.value = SplashState.SplashDeepLink
      }
    }
  }

  suspend fun runStartup(context: Context) = StartupCheckCoroutine(context, this).check()

  suspend fun isSessionActive(context: Context): Boolean {
    // A session counts as active whenever the stored access token is non-empty.
    return ServiceLocator.getApiClient(context).getAccessToken().isNotEmpty()
  }

  /**
   * Fetches the channel list from CDS and persists it as JSON.
   */
  suspend fun loadChannelList() {
    val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
    val channelIds =
        client.fetchContentIds(AppConfigRepository.timeConfig?.channelList ?: 0)
    AppPreferences.get(getApplication()).preferences.edit()
        .putString("channel_list", Gson().toJson(channelIds))
        .apply()
  }
}
