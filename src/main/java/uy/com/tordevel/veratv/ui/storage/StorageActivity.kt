package uy.com.tordevel.veratv.ui.storage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.catalog.DebouncedClickListener
import app.catalog.applyPadding
import app.catalog.applyZeroInsets
import app.databinding.ActivityStorageBinding
import app.ui.ActionTask
import uy.com.adinet.adinettv.R

class StorageActivity: AppCompatActivity() {


    private lateinit var binding: ActivityStorageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage)
        binding.root.applyZeroInsets()

        // The window background is set here, since this activity draws no gradient.
        window.decorView.applyPadding(R.drawable.main_background)

        // Debounced so repeated quick taps do not run the clear action more than once.
        binding.clearButton.setOnClickListener(DebouncedClickListener(ActionTask(this, 14)))
    }
}
