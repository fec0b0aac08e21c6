package sms

import uy.com.tordevel.veratv.ui.event_association.sms.MobileInputFragment

/**
 * Positive button of the number screen's refusal dialogs. [kind] 1 (the user has as many mobile
 * services as allowed): leaves the form for the associated services it was opened from. Kind 2
 * (the number has as many users as allowed): empties the field so that another number is entered.
 */
class DialogCallback(private val fragment: MobileInputFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            fragment.activity?.finish()
        } else {
            fragment.binding.input.text?.clear()
            fragment.binding.input.requestFocus()
        }
    }
}
