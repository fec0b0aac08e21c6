package app.ui.holders2

import androidx.databinding.ViewDataBinding
import app.databinding.ItemToptenContentBinding

class BindingViewHolder(binding: ViewDataBinding) : BaseRecyclerHolder(binding.root) {
    /**
     * Throws ClassCastException unless the binding is an ItemToptenContentBinding.
     */
    @JvmField
    val binding = binding as ItemToptenContentBinding
}
