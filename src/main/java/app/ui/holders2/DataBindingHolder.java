/*
 * Content view holder built directly from any data binding.
 */
package app.ui.holders2;

import androidx.databinding.ViewDataBinding;

public final class DataBindingHolder extends ContentViewHolder {
    public DataBindingHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
