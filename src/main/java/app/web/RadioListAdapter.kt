/*
 * Shows radio stations in a RecyclerView list. Each row is inflated through data binding and takes
 * its title, station, favourite mark and image from a RadioItemVO. Clicks on a row go through a
 * MultiClickListener built from the holder and the item. Rows are bound from the items list, which
 * callers fill before notifying the adapter.
 */
package app.web

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.epg.MultiClickListener
import com.bumptech.glide.Glide
import app.databinding.RadioItemBinding
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.RadioItemVO

class RadioListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held as Any?, but onBindViewHolder casts every entry to RadioItemVO, so any other value
     * fails when its row is bound.
     */
    val items = ArrayList<Any?>()
    /**
     * Read only when a holder is created, so holders made before this is set keep null.
     */
    var clickHandler: MainActivityRef? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RadioItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_radio,
            parent,
            false
        )
        return ActivityHolder(binding, clickHandler)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activityHolder = holder as ActivityHolder
        val item = items[position] as RadioItemVO
        val binding = activityHolder.binding
        binding.setTitle(item.name)
        binding.setSubtitle(item.station)
        binding.setSelected(item.isFavourite)
        binding.clickableView.setOnClickListener(MultiClickListener(1, activityHolder, item))
        // Rows alternate background colours, starting with the "odd" colour at position 0.
        val isEvenPosition = activityHolder.bindingAdapterPosition % 2 == 0
        binding.imageContainer.setBackgroundResource(
            if (isEvenPosition) R.color.odd_list_item_img_cell_background
            else R.color.even_list_item_img_cell_background
        )
        Glide.with(binding.root.context).load(item.stationImage).centerCrop().into(binding.radioImageIcon)
    }
}
