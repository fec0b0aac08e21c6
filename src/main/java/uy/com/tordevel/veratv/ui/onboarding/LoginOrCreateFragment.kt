/*
 * Shows one banner page with two buttons that hand control to the hosting activity: the secondary
 * button starts account creation and the primary button enters as a guest. While the host's
 * loading flag is true, both buttons are disabled. If a banner is set, it fills the text and
 * image.
 */
package uy.com.tordevel.veratv.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.catalog.DebouncedClickListener
import app.catalog.UiUtils
import app.databinding.CardBannerBinding
import onboarding.LoginHost
import uy.com.adinet.adinettv.R

class LoginOrCreateFragment : BannerFragment() {

    lateinit var host: LoginHost
    lateinit var binding: CardBannerBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement LoginHost and, for the cast below, be a
        // StartActivity, or attaching throws. Observing with the fragment's lifecycle delivers
        // values only once it is started, after onCreateView has set binding.
        host = context as LoginHost
        (host as StartActivity).loading.observe(this) { enabled ->
            binding.secondaryButton.isEnabled = !enabled
            binding.primaryButton.isEnabled = !enabled
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_create, container, false
        )
        binding.secondaryButton.setOnClickListener(DebouncedClickListener { host.handleCreateAccount() })
        binding.primaryButton.setOnClickListener(DebouncedClickListener { host.handleLoginGuest() })
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no banner set, the layout keeps its inflated defaults.
        banner?.let { item ->
            binding.text.text = item.subtitle
            UiUtils.loadImageWithDefaults(binding.image, item.image)
        }
    }
}
