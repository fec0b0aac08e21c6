/*
 * Keeps an ImageTextBinding; its root serves as the row's item view.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding

class ChannelViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)
