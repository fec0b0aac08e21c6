package uy.com.tordevel.veratv.ui.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.compat.ServiceLocator
import app.databinding.ProfileHeaderBinding
import app.settings.SettingsListener
import uy.com.adinet.adinettv.R

/**
 * The start of the settings screen: the signed-in user's name over the buttons to the account, my
 * list, configuration, subscriptions and sign out; the binding handles their clicks.
 */
class SettingsFragment : Fragment(), SettingsListener {

    lateinit var binding: ProfileHeaderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        binding.setProfile(this)
        binding.setUserName(ServiceLocator.getApiCall(requireContext()).getUserName())
        return binding.root
    }
}
