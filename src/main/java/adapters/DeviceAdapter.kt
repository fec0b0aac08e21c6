/*
 * Lists UserSession rows. Each bind attaches the session to the row binding and gives its button a
 * debounced ItemClickAction of kind 0 for that position, which opens the close-session dialog.
 * itemBinding always holds the most recently inflated row binding.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DebouncedClickListener
import app.databinding.AbstractSessionBinding
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.UserSession

class DeviceAdapter(
    val selectedListener: DevicesRefresher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var itemBinding: AbstractSessionBinding

    var sessions: List<UserSession> = emptyList()

    override fun getItemCount(): Int {
        return sessions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DeviceViewHolder
        // A fresh listener is set on every bind, so the position it captures is the row's index in
        // sessions at bind time.
        viewHolder.binding.button.setOnClickListener(DebouncedClickListener(ItemClickAction(this, position, 0)))
        val session = sessions[position]
        viewHolder.binding.setSession(session)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        itemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.device_item_layout,
            parent,
            false
        )
        return DeviceViewHolder(itemBinding)
    }

}
