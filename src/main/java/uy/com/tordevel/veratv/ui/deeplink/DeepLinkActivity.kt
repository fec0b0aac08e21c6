/*
 * Starts initState on its view model once and forwards content updates to an ActionHandler bound
 * to this activity. On every resume, it replaces itself with SplashActivity when the view model
 * reports loading or loaded.
 */
package uy.com.tordevel.veratv.ui.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import activation.DrawableSpec
import app.catalog.IntentConsumer
import app.catalog.setInsetsListener
import app.content2.FunctionObserver
import app.content3.ContentViewModel
import app.content3.initState
import app.handlers.ActionHandler
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import uy.com.tordevel.veratv.ui.splash.SplashActivity

class DeepLinkActivity : BaseActivity() {

    val viewModel: ContentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)

        setInsetsListener(window.decorView, DrawableSpec(R.color.background, 3))

        with(viewModel) {
            // viewModelScope keeps initState running across configuration changes such as
            // rotation, so a recreated screen does not start it again.
            if (!started) {
                // The flag is set before the launch, so a later onCreate with the same view model
                // finds it true and does not launch again.
                started = true
                viewModelScope.launch { initState(viewModel) }
            }
        }
        viewModel.content.observe(this, FunctionObserver(ActionHandler(this, 5), 0))
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate, so a view model that is already loading or loaded
        // sends the user on at once.
        if (viewModel.loading || viewModel.loaded) {
            openSplash()
        }
    }

    @JvmName("viewModelValue")
    fun getViewModel(): ContentViewModel = viewModel

    fun openSplash() {
        val splashIntent = Intent(this, SplashActivity::class.java)
        IntentConsumer.instance(splashIntent)
        startActivity(splashIntent)
        // Finishing removes this activity, so back navigation from the splash screen does not
        // return here.
        finish()
    }
}
