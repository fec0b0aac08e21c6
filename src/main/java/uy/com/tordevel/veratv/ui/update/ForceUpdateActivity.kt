/*
 * Shows a full-screen forced-update notice from a data-bound layout. The message comes from the
 * remote feature configuration, and a background drawable is applied through the insets helper.
 */
package uy.com.tordevel.veratv.ui.update

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import app.catalog.DebouncedClickListener
import activation.DrawableSpec
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.cds.AppConfigRepository
import app.databinding.UpdateBaseBinding

import uy.com.adinet.adinettv.R

class ForceUpdateActivity : AppCompatActivity() {
    private lateinit var binding: UpdateBaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so it must be set here before the insets, message and click wiring
        // below touch it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update)

        binding.root.applyZeroInsets()
        setInsetsListener(window.decorView, DrawableSpec(R.drawable.main_background, 4))
        // If the feature config, its info messages or the Android message is null, an empty string
        // is bound instead.
        val message = AppConfigRepository.featureConfig?.infoMessages?.forceUpdateAndroid  ?: ""
        binding.setMessage(message)

        binding.positiveButton.setOnClickListener(
            DebouncedClickListener {

            }
        )

        binding.negativeButton.setOnClickListener(
            DebouncedClickListener {
                // Closing the activity returns control to whatever launched it.
                finish()
            }
        )
    }
}
