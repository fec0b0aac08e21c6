/*
 * Holds one RecyclerView row whose item view is the root of a container binding, and keeps that
 * binding and a tag adapter in final fields set once at construction.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContainerBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ContainerBinding binding;
    public final TagAdapter adapter;

    public BannerViewHolder(TagAdapter tagAdapter, ContainerBinding containerBinding) {
        // The binding's root becomes the holder's itemView, so the binding has to exist before the
        // holder is built.
        super(containerBinding.getRoot());
        this.adapter = tagAdapter;
        this.binding = containerBinding;
    }
}
