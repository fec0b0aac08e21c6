/*
 * Shows ElonUserService entries as RecyclerView rows labelled with their trimmed service number.
 * onCreateViewHolder inflates service_item_layout into a ChannelViewHolder, and onBindViewHolder
 * fills that holder and sends clicks on its image to ItemClickAction with the row position.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DebouncedClickListener
import app.databinding.ImageTextBinding
import uy.com.adinet.adinettv.R
import uy.com.tordevel.elonapi.model.ElonUserService

class ServiceAdapter(val selectedListener: MessageHost) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned by every onCreateViewHolder call, so it points only at the most recently inflated
     * row; binding work uses each holder's own binding.
     */
    lateinit var binding: ImageTextBinding

    var services:List<ElonUserService> = listOf()

    override fun getItemCount() = services.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channelHolder = holder as ChannelViewHolder
        channelHolder.binding.image.setOnClickListener(
            DebouncedClickListener {
                // The position is the one captured when this row was bound.
                ItemClickAction(this, position, 1)()
            }
        )
        val elonService = services[position]
        // A service number of " 12 " is shown as "12".
        val channelName = elonService.serviceNumber.trim()
        channelHolder.binding.setText(channelName)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        binding = DataBindingUtil.inflate(inflator,
            R.layout.service_item_layout,
            parent,
            false)
        return ChannelViewHolder(binding)
    }

}
