package uy.com.tordevel.veratv.ui.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.catalog.DebouncedClickListener
import app.databinding.MessageActionBaseBinding
import app.ui.ActionTask
import uy.com.adinet.adinettv.R

/**
 * A settings page whose data is managed on the web: its button opens the profile page in a custom
 * tab (ActionTask kind 12).
 */
class WebFlowFragment : Fragment() {
    lateinit var binding: MessageActionBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webflow, container, false)
        binding.actionButton.setOnClickListener(DebouncedClickListener(ActionTask(this, 12)))
        return binding.root
    }
}
