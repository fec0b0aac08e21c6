/*
 * Shows a lite-mode screen built from the lite section of the user config. The play button is
 * enabled only when that config gives a playback URL. onCreate binds that data through init and
 * adds the mini controller in GPS mode. Loading then runs in the view model, once from onCreate
 * and again from onResume depending on its loaded flag.
 */
package uy.com.tordevel.veratv.ui.main.lite

import android.os.Bundle
import android.view.ViewStub
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import activation.DrawableSpec
import app.catalog.DebouncedClickListener
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.startup.DefaultLocationMode
import app.databinding.AbstractLiteModeBinding
import litemode.LiteModeViewModel
import litemode.PlayClickAction
import app.push.PushSettings
import app.cds.AppConfigRepository
import app.eventaccess.setup.AppFlavor
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.LiteModeData

class LiteModeActivity : AppCompatActivity() {

    lateinit var binding: AbstractLiteModeBinding
    val viewModel: LiteModeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_lite_mode)
        binding.root.applyZeroInsets()
        setInsetsListener(window.decorView, DrawableSpec(R.drawable.gradient_background, 4))

        PushSettings.setPushEnabled(this, true)

        init()
        // The ViewStub is swapped for the mini controller layout only in GPS mode and stays
        // uninflated in any other mode. The !! throws if the layout has no such stub.
        if (DefaultLocationMode.defaultLocationMode == AppFlavor.GPS) {
            val container = findViewById<ViewStub>(R.id.container_mini_controller)!!
            container.layoutResource = R.layout.mini_controller_layout
            container.inflate()
        }

        lifecycleScope.launch { viewModel.loadLiteMode() }
    }

    override fun onResume() {
        super.onResume()
        // This reloads only when loaded is false, then clears the flag, so each later resume
        // reloads unless loaded is set to true again in between.
        if (!viewModel.loaded) {
            viewModel.viewModelScope.launch { viewModel.loadLiteMode() }
        }
        viewModel.loaded = false
    }

    fun init() {
        val config = AppConfigRepository.userConfig
        val lite = config?.apps?.liteConfig
        // A missing config or lite section gives an empty title and banner, a null playback URL
        // and casting enabled.
        val liteModeData = LiteModeData(
            lite?.title ?: "",
            lite?.bannerUrl ?: "",
            lite?.playbackUrl,
            lite?.castEnabled ?: true,
        )

        binding.setLiteModeData(liteModeData)
        // Null and "" both disable the button. Any non-empty URL enables it.
        binding.setEnabled(!liteModeData.contentPlayUrl.isNullOrEmpty())
        binding.button.setOnClickListener(DebouncedClickListener(PlayClickAction(0, this, liteModeData)))
    }
}
