package smsflow

import android.text.Editable
import android.text.TextWatcher
import uy.com.tordevel.veratv.ui.event_association.sms.MobileInputFragment
import uy.com.tordevel.veratv.ui.event_association.sms.SmsCodeFragment

/**
 * Enables the send button of an SMS screen only while its field holds text: [kind] 0 is the
 * number screen ([MobileInputFragment]), any other kind the code screen ([SmsCodeFragment]).
 */
class SmsTextWatcher(private val fragment: Any, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val filled = !s.isNullOrBlank()
        when (kind) {
            0 -> (fragment as MobileInputFragment).binding.button.isEnabled = filled
            else -> (fragment as SmsCodeFragment).binding.primaryButton?.isEnabled = filled
        }
    }
}
