package app.mylist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.catalog.UiUtils
import app.databinding.ActionItemBinding
import app.epg.MultiClickListener
import java.util.Date
import java.util.concurrent.TimeUnit
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.models.*

/**
 * The rows of the user's rented and bought videos (my_list_item): the image, the name, and the whole
 * hours left of a rental, or else year and rating. A tap on a row reaches [selectionListener] (the
 * list's fragment) through MultiClickListener kind 4; StateDispatcher fills [items].
 */
class MyListAdapter(val selectionListener: Fragment) : RecyclerView.Adapter<MyListViewHolder>() {

    var items: List<*> = emptyList<Any>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyListViewHolder {
        val binding: ActionItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.my_list_item, parent, false)
        val holder = MyListViewHolder(binding)
        binding.setClickHandler(MultiClickListener(4, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: MyListViewHolder, position: Int) {
        val content = items[position] as CdsContent
        val binding = holder.binding
        val resources = binding.root.context.resources
        UiUtils.loadImageWithDefaults(binding.icon, content.horizontalImage)
        binding.setTitle(content.fantasyName)
        binding.setSubtitle(
            content.getValidityEnd()?.let { end ->
                // Whole hours left, rounded down; under an hour, or a past end, shows the expiry text.
                val hours = (TimeUnit.MILLISECONDS.toSeconds(end.toDate().time - Date().time) / 3600).toInt()
                if (hours > 0) resources.getQuantityString(R.plurals.hours_left_rental_text, hours, hours)
                else resources.getString(R.string.rental_validity_expire_text)
            } ?: listOf(content.getYear(), content.rated).filterNot { it.isNullOrEmpty() }.joinToString(" | ")
        )
        binding.executePendingBindings()
    }
}

/** One row of [MyListAdapter]. */
class MyListViewHolder(val binding: ActionItemBinding) : RecyclerView.ViewHolder(binding.root)
