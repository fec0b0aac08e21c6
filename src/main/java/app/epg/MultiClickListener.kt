/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor stores an
 * integer kind and two untyped values, target and arg, and onClick casts them to whatever that
 * kind expects before acting. Callers must pair each kind with matching target and arg types,
 * because a mismatch throws ClassCastException when the view is clicked, not when the listener is
 * built. A kind that no branch handles makes the click do nothing.
 */
package app.epg

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import app.category.ContentAdapter as CategoryAdapter
import app.action.ContentActionHandler
import app.category.ItemViewHolder
import app.databinding.DetailsEventLayoutBinding
import app.databinding.DetailsContentLayoutBinding
import app.mylist.MyListAdapter
import app.mylist.MyListViewHolder
import app.search2.SearchItemViewHolder
import app.search2.SearchResultsAdapter
import app.web.ActivityHolder
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEpg
import uy.com.tordevel.veratv.repository.models.RadioItemVO
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import uy.com.tordevel.veratv.ui.base.activity.DetailActivity
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.main.coming_soon.details.ComingSoonEventDetailsActivity
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelDetailsActivity
import uy.com.tordevel.veratv.ui.main.search.SearchFragment
import uy.com.tordevel.veratv.ui.settings.fragments.MyListDetailFragment

// Shared click listener; kind selects which screen's click handling runs.
class MultiClickListener(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 comes from EpgAdapter, with the entry as target and the adapter as arg.
                // Only the programme airing now reacts, and the adapter's handler must be a
                // ChannelDetailsActivity. That activity shows loading before its view model casts
                // the channel.
                val epgItem = target as CdsEpg
                if (epgItem.isNow()) {
                    val channelActivity = (arg as EpgAdapter).handler as ChannelDetailsActivity
                    channelActivity.setLoading(true)
                    val model = channelActivity.getViewModel()
                    model.castToDevice(channelActivity.channel)
                }
            }

            // Kind 1 takes an ActivityHolder as target and a RadioItemVO as arg. When the holder's
            // listener is null the click is ignored; otherwise the radio item's content is played
            // with the false flag.
            1 -> {
                val holder = target as ActivityHolder
                val mainActivity = holder.listener
                if (mainActivity != null) {
                    val cdsContent = (arg as RadioItemVO).content
                    (mainActivity as MainActivity).playContent(cdsContent, false)
                }
            }

            // Kind 2 focuses the SearchView in target and forces the soft keyboard open through
            // the system service of the fragment's activity.
            2 -> {
                (target as SearchView).requestFocus()
                var imm =
                    (arg as SearchFragment).activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }

            3 -> {
                val searchResultsAdapter = target as SearchResultsAdapter
                // The item is looked up through the holder's adapterPosition at click time, not a
                // position captured at bind.
                val clickedObject =
                    searchResultsAdapter.items[(arg as SearchItemViewHolder).adapterPosition] as CdsContent
                val owner = searchResultsAdapter.searchHandler
                val fragment = owner as SearchFragment

                // For radio results the keyboard is hidden using the fragment root's window token.
                // Every result then goes to the hosting activity, which must implement
                // RowsListener.
                if (clickedObject.isRadio()) {
                    val activity = fragment.requireActivity()
                    val view = fragment.binding.root
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }

                val simpleResultsListener = fragment.requireActivity() as app.rows.RowsListener
                simpleResultsListener.onContentClick(clickedObject)
            }

            // Kind 4 is the My List screen: the adapter's selectionListener must be a
            // MyListDetailFragment. If that fragment's activity is not a ContentActionHandler, the
            // safe cast yields null and the click does nothing.
            4 -> {
                val holder = arg as MyListViewHolder
                val clickedObject =
                    (target as MyListAdapter).items[holder.adapterPosition] as CdsContent
                val fragment = target.selectionListener as MyListDetailFragment
                (fragment.activity as? ContentActionHandler)?.onContentClick(clickedObject)
            }

            // Kind 5 launches sign-in from a DetailActivity and then makes the share button
            // unclickable; nothing in this listener makes it clickable again.
            5 -> {
                val binding = arg as DetailsContentLayoutBinding
                BaseActivity.startSignIn(target as DetailActivity)
                binding.shareButton.setClickable(false)
            }

            6 -> {
                val viewHolder = arg as ItemViewHolder
                val adapter = target as CategoryAdapter
                // getOrNull returns null for an out-of-range position such as -1, and the nullable
                // cast lets that case skip the block. selectedContent is assigned before onClick
                // runs.
                val item = adapter.currentList?.getOrNull(viewHolder.bindingAdapterPosition) as CdsContent?
                item?.let {
                    adapter.selectedContent = it
                    adapter.onClick(it)
                }
            }

            // Kind 13 mirrors kind 5 for the coming-soon event details screen, disabling the
            // subscribe button after sign-in starts.
            13 -> {
                val binding = arg as DetailsEventLayoutBinding
                BaseActivity.startSignIn(target as ComingSoonEventDetailsActivity)
                binding.subscribeButton.setClickable(false)
            }

        }
    }
}
