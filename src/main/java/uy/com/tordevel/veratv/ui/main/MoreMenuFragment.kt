/*
 * Shows, as a vertical list, the menu entries that come after the first four items of the
 * activity-wide AppCache list, and opens a tapped entry's Android link through MainActivity.
 * onCreate takes that slice into menuItems and keeps it updated from the observable items.
 * onCreateView inflates the binding. onActivityCreated, which runs after it, copies menuItems into
 * a new MenuAdapter and attaches the adapter with a vertical layout manager.
 */
package uy.com.tordevel.veratv.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerLayoutBinding
import app.main.callbacks.AppCache
import app.main.callbacks.MenuAdapter
import app.main.callbacks.MenuClickListener
import fe.model.FEMenuItem
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import uy.com.tordevel.veratv.ui.base.fragment.BaseFragment

class MoreMenuFragment : BaseFragment(), MenuClickListener {
    lateinit var binding: RecyclerLayoutBinding
    /**
     * Scoped to the activity, so this fragment reads the same AppCache instance as the other
     * fragments of that activity.
     */
    val viewModel: AppCache by activityViewModels()
    var menuItems: List<FEMenuItem>? = ArrayList()
    lateinit var menuAdapter: MenuAdapter
    override fun refreshToolbar() {
        (toolBarHandler as BaseActivity).onUiReset()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context: Context = requireContext()
        menuAdapter = MenuAdapter(this, context)

        val adapter = menuAdapter
        val items = menuItems

        // The adapter receives a copy of menuItems as they stand at this moment; the observer in
        // onCreate later changes only menuItems, so the adapter sees those changes only when this
        // method runs again.
        adapter.items.clear()
        if (items != null) {
            adapter.items.addAll(items)
        }
        adapter.notifyDataSetChanged()

        binding.recycler.adapter = menuAdapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)


        refreshToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback 5 applies only when there is no value, and in that case the let below does
        // not run.
        val lastIndex = viewModel.items.value?.lastIndex ?: 5
        // The menu lists the items from index 4 on
        viewModel.items.value?.let {
            // Slicing a range whose start exceeds its end gives an empty list: 4 items give
            // lastIndex 3, a range of 4..3 and no entries, while 7 items give the entries at
            // indices 4, 5 and 6.
            menuItems = it.slice(4..lastIndex)
        } ?: kotlin.run {
            menuItems = mutableListOf()
        }
        viewModel.items.observe(this) { items ->
            menuItems = items?.let { it.slice(4..it.lastIndex) } ?: ArrayList()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_menu, container, false)
        return binding.root
    }

    /** A row opens its entry's link, as the bottom navigation does for entries of its own. */
    override fun onMenuItemClicked(position: Int) {
        // getOrNull turns a position outside the adapter's list into null, so the click is
        // ignored; an entry without linkAndroid is ignored the same way.
        val link = menuAdapter.items.getOrNull(position)?.linkAndroid ?: return
        (requireActivity() as MainActivity).openLink(link)
    }
}
