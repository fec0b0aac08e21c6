/*
 * Screen for entering the SMS code. Its prompt is built from the phone held in the activity-scoped
 * SmsViewModel, and its input and two buttons are wired to action objects built with this
 * fragment. It also observes the model state and registers a back-press handler tied to the view
 * lifecycle. The host is kept as listener only if it implements SmsFlowHost.
 */
package uy.com.tordevel.veratv.ui.event_association.sms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.catalog.DebouncedClickListener
import app.content2.FunctionObserver
import app.databinding.FormBinding
import app.handlers.ActionHandler
import app.player2.BackPressHandler
import smsflow.CodeAction
import smsflow.SmsFlowHost
import smsflow.SmsTextWatcher
import smsflow.SmsViewModel
import uy.com.adinet.adinettv.R

class SmsCodeFragment : Fragment() {
    
    val viewModel: SmsViewModel by activityViewModels()
    
    lateinit var binding: FormBinding
    
    var listener: SmsFlowHost? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sms_code_layout, container, false)
        // String.format fills the prompt resource's placeholder with viewModel.phone; a null phone
        // is rendered as the text null.
        binding.setInputValue(String.format(getString(R.string.sms_enter_code_msg), viewModel.phone))
        binding.inputField.addTextChangedListener(SmsTextWatcher(this, 1))
        // Both buttons are nullable bindings, so a layout without one simply skips its listener;
        // the two CodeAction objects differ only in their second argument.
        binding.primaryButton?.setOnClickListener(DebouncedClickListener(CodeAction(this, 0)))
        binding.secondaryButton?.setOnClickListener(DebouncedClickListener(CodeAction(this, 1)))
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(ActionHandler(this, 8), 21))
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

        // Added in onViewCreated with viewLifecycleOwner, so the callback is removed with the view
        // and never stacks up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressHandler(this, 2))
    }
}
