package smsflow

import uy.com.tordevel.veratv.ui.event_association.sms.SmsCodeFragment

/** The buttons of the code screen: [kind] 0 sends the code typed, any other kind asks for a new code. */
class CodeAction(private val fragment: SmsCodeFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> viewModel.verifyCode(fragment.binding.inputField.text?.toString().orEmpty())
            else -> viewModel.requestCode(viewModel.phone)
        }
    }
}
