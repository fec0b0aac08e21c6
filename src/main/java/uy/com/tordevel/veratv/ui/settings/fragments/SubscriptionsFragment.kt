package uy.com.tordevel.veratv.ui.settings.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import adapters.SubscriptionActionListener
import app.content2.ClickHandler
import app.content2.FunctionObserver
import app.databinding.ContentListBinding
import app.settings.StoreViewModel
import app.settings.detailUrl
import app.settings.profileUrl
import app.settings.storeUrl
import app.ui.StateDispatcher
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Subscription

/**
 * The web store's subscriptions of the user (StateDispatcher id 21 draws the states). Each row's
 * buttons open a store page in a custom tab; coming back from it (request 222) reloads the list.
 */
class SubscriptionsFragment : Fragment(), SubscriptionActionListener {
    lateinit var binding: ContentListBinding
    val viewModel: StoreViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscriptions, container, false)
        binding.actionButton.setOnClickListener(ClickHandler(this, 1))
        viewModel.items.observe(viewLifecycleOwner, FunctionObserver(StateDispatcher(this, 21), 0))
        viewModel.loadItems()
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 222) viewModel.loadItems()
    }

    /** The store's page of the offer. */
    override fun showInfo() {
        viewModel.viewModelScope.launch { viewModel.storeUrl() }
    }

    /** The user's profile page, where subscriptions are managed. */
    override fun cancel() {
        viewModel.viewModelScope.launch { viewModel.profileUrl() }
    }

    /** The store's detail page of [subscription]. */
    override fun activate(subscription: Subscription) {
        viewModel.viewModelScope.launch { viewModel.detailUrl(subscription) }
    }
}
