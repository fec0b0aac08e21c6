/*
 * Collects a phone number for the SMS flow. It inflates a form, wires the button and text field to
 * helpers that receive this fragment, and observes the SmsViewModel shared with the host activity.
 * Once the view exists, it focuses the input and raises the keyboard. The host is kept as listener
 * only if it implements SmsFlowHost; otherwise listener stays null.
 */
package uy.com.tordevel.veratv.ui.event_association.sms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.catalog.DebouncedClickListener
import app.content2.FunctionObserver
import app.databinding.MaterialFormBinding
import app.handlers.ActionHandler
import smsflow.SendClickAction
import smsflow.SmsFlowHost
import smsflow.SmsTextWatcher
import smsflow.SmsViewModel
import uy.com.adinet.adinettv.R

class MobileInputFragment : Fragment() {
    
    /**
     * activityViewModels scopes the model to the host activity, so any other fragment there asking
     * for SmsViewModel sees the same state.
     */
    val viewModel: SmsViewModel by activityViewModels()
    
    lateinit var binding: MaterialFormBinding

    var listener: SmsFlowHost? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_input_association_layout, container, false)

        binding.button.setOnClickListener(DebouncedClickListener(SendClickAction(this, 0)))
        binding.input.addTextChangedListener(SmsTextWatcher(this, 0))


        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view does not get a duplicate observer.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(ActionHandler(this, 7), 20))
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SmsFlowHost) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.input.apply {
            // Focusable in touch mode lets requestFocus succeed on touch devices; without focus,
            // showSoftInput has no target.
            isFocusableInTouchMode = true
            requestFocus()
            val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
        }
    }
}
