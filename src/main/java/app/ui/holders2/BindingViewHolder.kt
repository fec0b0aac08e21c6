package app.ui.holders2

import androidx.databinding.ViewDataBinding
import app.databinding.CardBinding2

class BindingViewHolder(binding: ViewDataBinding) : BaseRecyclerHolder(binding.root) {
    /**
     * Throws ClassCastException unless the binding is a CardBinding2.
     */
    @JvmField
    val binding = binding as CardBinding2
}
