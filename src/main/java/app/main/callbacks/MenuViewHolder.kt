package app.main.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuItemBinding

/** A row of the more-menu; it keeps its [adapter] for the context the icon loads with. */
class MenuViewHolder(val adapter: MenuAdapter, val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root)
