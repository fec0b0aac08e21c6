/*
 * Shows the account data and password form. onCreateView inflates the layout into binding.
 * onViewCreated then ties the fragment's AccountViewModel state to a StateDispatcher, sets the
 * loading state and starts loadProfile in the view model's scope.
 */
package uy.com.tordevel.veratv.ui.settings.fragments.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.content2.FunctionObserver
import app.databinding.ProfileFormBinding
import app.viewmodel.loadProfile
import app.ui.StateDispatcher
import app.viewmodel.AccountViewModel
import app.viewmodel.MADataPasswordLoading
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R

class MADataPasswordFragment : Fragment() {

    val viewModel: AccountViewModel by viewModels()
    lateinit var binding: ProfileFormBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the loading state is set, so that state reaches it. It
        // is bound to viewLifecycleOwner, so updates stop when the view is destroyed. binding is
        // already set here because onCreateView runs before onViewCreated.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(StateDispatcher(this, 25), 13))
        // Show the loading state, then load the account data
        viewModel.mutableState.value = MADataPasswordLoading
        viewModel.viewModelScope.launch { loadProfile(viewModel) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_my_account_data_password,
            container,
            false
        )
        return binding.root
    }
}
