/*
 * A RecyclerView view holder whose item view is the binding's root, with the binding kept on the
 * public field.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BannerBindingBase;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
  public final BannerBindingBase binding;

  public BindingViewHolder(BannerBindingBase binding) {
    super(binding.getRoot());

    this.binding = binding;
  }
}
