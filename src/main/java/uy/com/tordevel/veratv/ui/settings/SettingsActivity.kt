/*
 * Hosts the settings screens in a navigation graph and exposes them to the shared content-action
 * base. onCreate inflates the layout, applies insets and background, and installs the toolbar. It
 * then obtains the NavController for the nav host and subscribes a destination listener and an
 * observer of the AppCache model's data. navigateTo forwards to that controller, so it works only
 * after onCreate has run.
 */
package uy.com.tordevel.veratv.ui.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.action.ContentActionHandler
import activation.DrawableSpec
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.cds.viewmodel.ContentViewModel
import app.content.ContentLoader
import app.content2.FunctionObserver
import app.databinding.ActivitySettingsBinding
import app.main.callbacks.AppCache
import app.navigation.NavigationHost
import app.notifications2.DefaultViewModelFactoryProvider
import app.notifications2.NavDestinationListener
import app.ui.StateDispatcher
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

class SettingsActivity : ContentActionActivity(), NavigationHost, ContentActionHandler {

    private val contentLoader = ContentLoader(21)
    /**
     * The factory comes from DefaultViewModelFactoryProvider; getViewModel hands this same
     * instance to the base class.
     */
    val viewModel by viewModels<AppCache>(factoryProducer = DefaultViewModelFactoryProvider(this))
    lateinit var binding: ActivitySettingsBinding
    private lateinit var navController: NavController

    override fun getViewModel(): ContentViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        binding.root.applyZeroInsets()
        setInsetsListener(window.decorView, DrawableSpec(R.drawable.main_background, 4))
        setSupportActionBar(binding.topbar.toolbar)

        // The nav host fragment lives in the layout inflated above, so this lookup must follow
        // setContentView.
        navController = findNavController(R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener(NavDestinationListener(this, 0))
        viewModel.liveData.observe(this, FunctionObserver(StateDispatcher(this, 17), 8))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 201 go to ContentLoader.onSessionEvent with only the result
        // code. Every other code falls through to the default handling.
        if (requestCode == 201) {
            ContentLoader.onSessionEvent(this, resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun navigateTo(destinationId: Int, bundle: Bundle?, animated: Boolean, clearStack: Boolean) {
        navController.navigate(destinationId, bundle)
    }

    /**
     * The three content callbacks delegate to the base activity: details, playback, details.
     */
    fun onContentOpen(content: CdsContent) = openContentDetail(content)

    fun onContentPlay(content: CdsContent) = playContent(content)

    fun onContentInfo(content: CdsContent) = openContentDetail(content)

}
