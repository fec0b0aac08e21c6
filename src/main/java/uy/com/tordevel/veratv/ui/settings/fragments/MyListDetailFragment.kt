/*
 * On each view creation, the fragment inflates its layout, attaches the adapter, connects the view
 * model's state to the dispatcher and then requests the VIDEOS favorites list.
 */
package uy.com.tordevel.veratv.ui.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.cds.favorites.FavoriteListType
import app.content2.FunctionObserver
import app.databinding.ToggleListBinding
import app.mylist.MyListAdapter
import app.notifications2.ContentTypeViewModel
import app.ui.StateDispatcher
import uy.com.adinet.adinettv.R

/**
 * The user's rented and bought videos (the fragment_rentals list); StateDispatcher id 20 draws
 * the states, and a tap opens the content through the hosting activity.
 */
class MyListDetailFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: ToggleListBinding
    val viewModel: ContentTypeViewModel by viewModels()
    /**
     * Created once per fragment instance with the fragment itself, so it outlives each recreated
     * view.
     */
    val adapter = MyListAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rentals, container, false)
        binding.recyclerView.adapter = adapter
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and each
        // new view subscribes again.
        viewModel.observedState.observe(viewLifecycleOwner, FunctionObserver(StateDispatcher(this, 20), 0))
        viewModel.loadContents(FavoriteListType.VIDEOS)
        return binding.root
    }
}
