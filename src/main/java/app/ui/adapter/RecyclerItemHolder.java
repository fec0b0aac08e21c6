/*
 * Minimal RecyclerView view holder that only wraps the given item view.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemHolder extends RecyclerView.ViewHolder {
    public RecyclerItemHolder(View view) {
        super(view);
    }
}
