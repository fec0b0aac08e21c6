/*
 * Shows a single-button storage screen laid out with zero insets over the main background. Its
 * button runs an ActionTask wrapped in a DebouncedClickListener.
 */
package uy.com.tordevel.veratv.ui.storage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.catalog.DebouncedClickListener
import activation.DrawableSpec
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.databinding.SingleButtonBinding
import app.ui.ActionTask
import uy.com.adinet.adinettv.R

class StorageActivity: AppCompatActivity() {


    private lateinit var binding: SingleButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage)
        binding.root.applyZeroInsets()

        // The insets listener gets the same main background resource the splash screen uses when
        // no stored look exists.
        setInsetsListener(window.decorView, DrawableSpec(R.drawable.main_background, 4))

        binding.button.setOnClickListener(DebouncedClickListener(ActionTask(this, 14)))
    }
}
