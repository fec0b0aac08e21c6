/*
 * Shows notification settings bound to a NotificationPermissionState built from the host activity.
 * onCreate creates that state, and onCreateView binds it and attaches three label click listeners.
 * Each onResume re-checks the POST_NOTIFICATIONS permission and signals the binding.
 */
package uy.com.tordevel.veratv.ui.settings.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.SwitchSettingsBinding
import app.notifications2.NotificationPermissionState
import app.settings.ConfigClickListener
import uy.com.adinet.adinettv.R

class ConfigurationFragment : Fragment() {
    private lateinit var binding: SwitchSettingsBinding
    private lateinit var settingsHandler: NotificationPermissionState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsHandler = NotificationPermissionState(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so a change made outside this screen, such as in system
        // settings, shows when the user returns.
        settingsHandler.permissionGranted = ContextCompat.checkSelfPermission(
            settingsHandler.context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // Signals a property change on the observable state so that views bound to it re-read its
        // values.
        settingsHandler.notifyPropertyChanged(108)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_configuration, container, false)
        binding.settings = settingsHandler
        binding.footerLabel.setOnClickListener(ConfigClickListener(this, 0))
        binding.secondaryLabel.setOnClickListener(ConfigClickListener(this, 1))
        binding.primaryLabel.setOnClickListener(ConfigClickListener(this, 2))
        return binding.root
    }

}
