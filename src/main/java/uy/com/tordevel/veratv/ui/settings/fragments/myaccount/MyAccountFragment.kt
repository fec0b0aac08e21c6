/*
 * Shows the my-account screen as an inflated layout whose binding variable points back at this
 * fragment, so the layout reaches the fragment through MyAccountCallbacks.
 */
package uy.com.tordevel.veratv.ui.settings.fragments.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ButtonItemBinding
import app.settings.MyAccountCallbacks
import uy.com.adinet.adinettv.R

class MyAccountFragment : Fragment(), MyAccountCallbacks {

    lateinit var binding: ButtonItemBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false)
        // Hands the fragment to the layout as its item, the only link between the view and this
        // class.
        binding.item = this
        return binding.root
    }


}
