package uy.com.tordevel.veratv.ui.update

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import app.catalog.DebouncedClickListener
import views.applyPadding
import views.applyZeroInsets
import app.cds.AppConfigRepository
import app.databinding.UpdateBaseBinding

import uy.com.adinet.adinettv.R

class ForceUpdateActivity : AppCompatActivity() {
    private lateinit var binding: UpdateBaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update)

        binding.root.applyZeroInsets()
        window.decorView.applyPadding(R.drawable.main_background)
        // Shows an empty message when the app config or any nested messages object has not been
        // loaded.
        val message = AppConfigRepository.messages?.infoMessages?.forceUpdateAndroid  ?: ""
        binding.message = message

        binding.updateApplication.setOnClickListener(
            DebouncedClickListener {

            }
        )

        // Declining closes only this activity and leaves the rest of the back stack as it was.
        binding.noUpdateApplication.setOnClickListener(
            DebouncedClickListener {
                finish()
            }
        )
    }
}
