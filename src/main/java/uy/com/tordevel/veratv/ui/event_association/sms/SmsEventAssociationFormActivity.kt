/*
 * Hosts the SMS association flow. By implementing SmsFlowHost, it becomes the listener of
 * fragments that check for that interface in onAttach, as the two in this package do. It shows
 * their messages in a dialog with no title and an OK button. onCreate binds the layout, sets up
 * insets and installs the top app bar with an up arrow.
 */
package uy.com.tordevel.veratv.ui.event_association.sms

import activation.DrawableSpec
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.catalog.UiUtils
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.databinding.ActivitySmsEventAssociationLayoutBinding
import smsflow.SmsFlowHost
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

class SmsEventAssociationFormActivity: BaseActivity(), SmsFlowHost {
    
    lateinit var binding: ActivitySmsEventAssociationLayoutBinding
    
    override fun showMessage(msg: String) {
        UiUtils.showDialog(this,
            null,
            msg,
            getString(R.string.dialog_ok))
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sms_event_association_layout)
        binding.root.apply {
            applyZeroInsets()
            setInsetsListener(window.decorView, DrawableSpec(R.color.background, 3))
        }
        // setSupportActionBar must run before supportActionBar is read; otherwise that property
        // can be null and the up arrow is skipped.
        setSupportActionBar(binding.topAppBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

}
