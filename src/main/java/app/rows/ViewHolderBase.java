package app.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.rows2.Section;
import androidx.databinding.ViewDataBinding;
import listing.ItemActionListener;

public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    /**
     * Not assigned here; it stays null until something else sets it.
     */
    public ViewDataBinding binding;

    /** What the row's show-more button and items report to; set on each bind. */
    public ItemActionListener onClick;

    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    public abstract void bind(Section section);
}
