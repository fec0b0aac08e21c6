package smsflow

import uy.com.tordevel.veratv.ui.event_association.sms.MobileInputFragment

/** The send button of the number screen: asks for a code for the number typed. */
class SendClickAction(private val fragment: MobileInputFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.requestCode(fragment.binding.input.text?.toString().orEmpty())
    }
}
