package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.DeviceItemLayoutBinding

/**
 * Holds a device row binding so the adapter can bind it without searching the view tree.
 */
class DeviceViewHolder(val binding: DeviceItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
