package app.holders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.home2.ImageOrientation

/** A list holder over a data binding that shows one item of type [T]. */
abstract class BindingHolder<T>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(data: T, orientation: ImageOrientation = ImageOrientation.HORIZONTAL)
}
