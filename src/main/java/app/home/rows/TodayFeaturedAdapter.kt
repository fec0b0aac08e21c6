/*
 * Adapter for the today-featured row. Items airing now get a media holder, and upcoming ones get
 * an agenda holder with a reminder icon. On construction it launches an IO coroutine. That
 * coroutine seeds the scheduled-shows flow and keeps collecting it, pushing each set to the
 * objects in holders. Every holder gets a click listener for the whole item; upcoming ones also
 * get a reminder-toggle listener on their left icon. Detaching from the RecyclerView cancels the
 * coroutine scope.
 */
package app.home.rows

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.reflect2.AppPreferences
import app.databinding.TextTripleBinding
import app.home2.ImageOrientation
import app.events.ContentWrapper
import app.ui.holders2.AgendaEventViewHolder
import app.ui.holders2.OrientationViewHolder
import app.ui.holders.MediaViewHolder
import app.rows.ReminderListener
import app.rows.RowsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R

class TodayFeaturedAdapter(context: Context, val clickListener: RowsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ReminderHost {
    val repository = AppPreferences.getInstance(context)
    val items = ArrayList<ContentWrapper>()
    /**
     * The scope is cancelled on detach. A cancelled scope starts no new coroutines, so reminder
     * collection runs at most once per adapter instance.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * EventsCollector reads this list on every scheduled-shows update.
     */
    val holders = arrayListOf<ReminderListener>()

    init {
        // Starts at construction time, before any items are added.
        scope.launch { SubscriptionsLoader(this@TodayFeaturedAdapter).load() }
    }

    override fun getItemCount() = items.size

    // 1: content airing now, 2: upcoming content
    override fun getItemViewType(position: Int): Int {
        // The type is decided each time RecyclerView asks, so an item that starts airing gets the
        // live layout once it is rebound.
        return if (items[position].content.isNow()) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrientationViewHolder).bind(items[position], ImageOrientation.HORIZONTAL)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: OrientationViewHolder

        if (viewType == 1) {
            holder = MediaViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.today_featured_content_live_item_layout,
                    parent,
                    false
                ), 4
            )
        } else {
            val binding = DataBindingUtil.inflate<TextTripleBinding>(
                LayoutInflater.from(parent.context),
                R.layout.today_featured_content_item_layout,
                parent,
                false
            )
            // The adapter passes itself as the ReminderHost.
            holder = AgendaEventViewHolder(binding, this)

            // Mode 0 turns the left icon into the reminder toggle.
            val listener = RowClickListener(this, holder, 0)
            binding.leftIcon.setOnClickListener(listener)
        }
        // Every holder, live or upcoming, gets mode 1 for clicks on the whole item.
        holder.itemView.setOnClickListener(RowClickListener(this, holder, 1))

        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        scope.cancel()
    }
}
