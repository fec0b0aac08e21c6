/*
 * Shows a list of strings as tag items in a RecyclerView. Callers fill the public items list
 * directly. Each view is inflated from item_tag through data binding and wrapped in a
 * BannerViewHolder that keeps a reference back to this adapter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContainerBinding
import uy.com.adinet.adinettv.R

class TagAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every entry must be a String, because onBindViewHolder casts it.
     */
    val items = ArrayList<Any>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val banner = items[position] as String
        (holder as BannerViewHolder).binding.run {
            // With three items, positions 0 and 1 are enabled and position 2 is not. The flag is
            // set only at bind time, so a tag that stops being last keeps its flag until it is
            // rebound.
            setTitle(banner)
            // every tag except the last one shows a separator
            setEnabled(holder.adapterPosition != holder.adapter.items.size - 1)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ContainerBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_tag,
            parent,
            false
        )
        return BannerViewHolder(this, binding)
    }
}
