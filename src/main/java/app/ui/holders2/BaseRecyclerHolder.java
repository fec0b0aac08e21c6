/*
 * Abstract RecyclerView holder base that only passes its view upward.
 */
package app.ui.holders2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerHolder(View view) {
        super(view);
    }
}
