package app.callback;

import android.view.View;

/**
 * A view click listener that forwards each click to its handler with a fixed id.
 */
public final class ClickHandler2 implements View.OnClickListener {
    private final ClickHandler handler;

    private final int id;

    public ClickHandler2(ClickHandler handler, int id) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(id);
    }
}
