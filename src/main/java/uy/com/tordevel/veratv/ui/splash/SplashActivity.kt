/*
 * Runs the first screen: onCreate starts a performance trace and paints the logo and background
 * from stored preferences or bundled resources. With a network connection it then reads the
 * optional linkContenido extra and observes StartupViewModel state through a StateDispatcher.
 * Touch devices that do not look like TVs run runStartup, after a one-time wipe of stored data,
 * and other devices get SplashUnsupportedState. Without a connection only a no-internet dialog
 * with a RetryCallback appears.
 */
package uy.com.tordevel.veratv.ui.splash

import activation.DrawableSpec
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import app.catalog.ContentViewUtils
import app.catalog.UiUtils
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.content.ContentLoader
import app.content2.FunctionObserver
import app.databinding.ActivitySplashBinding
import app.player2.DispatchLambda
import app.reflect2.AppPreferences
import app.ui.StateDispatcher
import com.bumptech.glide.Glide
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.launch
import startup.ActivityViewModelFactory
import startup.RetryCallback
import startup.SplashUnsupportedState
import startup.StartupViewModel
import uy.com.adinet.adinettv.R

/**
 * Pantalla de inicializacion del View. Dispara dispatchers correspondientes
 *  a la logica del inicio del View.
 */
class SplashActivity : AppCompatActivity() {

    val viewModel: StartupViewModel by viewModels(factoryProducer = ActivityViewModelFactory(this))
    private lateinit var binding: ActivitySplashBinding

    private val resultHandler = ContentLoader(21)

    /**
     * Started as the first step of onCreate, before super.onCreate, so its time covers the whole
     * setup.
     */
    val renderTrace: Trace = FirebasePerformance.getInstance().newTrace("splash_render")

    var linkContent: String? = null

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check which request we're responding to
        if (requestCode == 201) {
            ContentLoader.onSessionEvent(this,resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        renderTrace.start()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding.root.applyZeroInsets()

        val splashImages = AppPreferences.getInstance(this).preferences.getString("splash_image", "")
        val gradientColorStart = AppPreferences.getInstance(this).preferences.getString("gradient_color_start", "")
        val gradientColorEnd = AppPreferences.getInstance(this).preferences.getString("gradient_color_end", "")

        // All three values must be non-empty to use the stored look; if any one is missing or
        // empty, the bundled logo and background are used instead.
        if (!splashImages.isNullOrEmpty() && !gradientColorStart.isNullOrEmpty() && !gradientColorEnd.isNullOrEmpty()) {
            Glide.with(this)
                .load("$splashImages").into(binding.logo)
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor("#$gradientColorStart"), Color.parseColor("#$gradientColorEnd"))
            )

            // The same gradient object serves both the insets listener and the container
            // background.
            setInsetsListener(window.decorView, DispatchLambda(gradient, 2))
            binding.container.background = gradient
        }else {
            val drawloGo = ResourcesCompat.getDrawable(resources, R.drawable.ic_logo_atv_toolbar, null)

            binding.logo.setImageDrawable(drawloGo)
            setInsetsListener(window.decorView, DrawableSpec(R.drawable.main_background, 4))

            // Inserta el drawable como fondo de vuelta
            binding.container.background = ResourcesCompat.getDrawable(resources, R.drawable.main_background, null)

        }

        if (ContentViewUtils.isNetworkConnected(this)) {
            // linkContent is set only here, so it stays null with no network, no extras, or a
            // missing or empty extra.
            if (intent.extras != null) {
                if (!intent.extras!!.getString("linkContenido").isNullOrEmpty()) {
                    linkContent = intent.extras!!.getString("linkContenido")!!
                }
            }

            // Registered before the device check so that SplashUnsupportedState, set directly on
            // the same LiveData, reaches the dispatcher.
            viewModel.stateLiveData.observe(this, FunctionObserver(StateDispatcher(this, 26), 14))

            // A NullPointerException from the UI mode lookup counts as not being in TV mode rather
            // than stopping startup.
            val isTelevisionMode = try {
                (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                    Configuration.UI_MODE_TYPE_TELEVISION
            } catch (e: NullPointerException) {
                false
            }
            val hasTouchscreen = packageManager.hasSystemFeature("android.hardware.touchscreen")
            val hasLeanback = packageManager.hasSystemFeature("android.software.leanback")
            // Name checks ignore case, so a model such as "Box tv 4" or hardware containing
            // "TVBOX" marks the device as a TV even without leanback.
            val isTvDevice = Build.MODEL.contains("TV", true) ||
                Build.HARDWARE.contains("tvbox", true) ||
                Build.BRAND.contains("androidtv", true) ||
                Build.MANUFACTURER.contains("androidtv", true) ||
                hasLeanback

            // Only touch devices that are not TVs go on with the startup
            if (!isTelevisionMode && hasTouchscreen && !isTvDevice) {
                // Clear the old cached data once, before the first start with the new data format
                if (!AppPreferences.getInstance(viewModel.getApplication<Application>()).preferences
                        .getBoolean("is_new_data", false)
                ) {
                    val application: Context = viewModel.getApplication<Application>()
                    application.cacheDir?.deleteRecursively()
                    application.getDatabasePath("suggestions.db")?.delete()
                    val preferences = AppPreferences.getInstance(application).preferences
                    // Clearing comes before setting the flag so the flag survives. The clear also
                    // drops splash_image and both gradient colors, so the next launch falls back
                    // to the bundled logo.
                    preferences.edit().clear().apply()
                    preferences.edit().putBoolean("is_new_data", true).apply()
                }
                viewModel.viewModelScope.launch { viewModel.runStartup(this@SplashActivity) }
            } else {
                viewModel.stateLiveData.value = SplashUnsupportedState
            }
        } else {
            // Nothing else in startup runs on this path: no observer, no link extraction, no
            // device check.
            UiUtils.showNoInternetDialog(this, RetryCallback(this, 0))
        }

    }
}
