/*
 * Wires each row's click once, at creation, and reports the holder's current adapter position to
 * the listener when the click happens.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.MyListItemBinding
import utils.SelectionListener

class ContentViewHolder(
    val adapter: ContentAdapter,
    val binding: MyListItemBinding,
    listener: SelectionListener)
    : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.setClickListener { listener.invoke(bindingAdapterPosition) }
    }

}
