/*
 * Keeps an AbstractSessionBinding for one row, through which DeviceAdapter binds a session and its
 * button.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractSessionBinding

class DeviceViewHolder(val binding: AbstractSessionBinding) : RecyclerView.ViewHolder(binding.root)
