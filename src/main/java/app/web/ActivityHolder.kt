package app.web

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioItemBinding

/** A radio row: its binding and the screen that handles the row's clicks (null: clicks are ignored). */
class ActivityHolder(val binding: RadioItemBinding, val listener: MainActivityRef?) : RecyclerView.ViewHolder(binding.root)
