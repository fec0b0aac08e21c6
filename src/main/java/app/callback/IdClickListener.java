package app.callback;

import android.view.View;

/**
 * A view click listener that forwards each click to its handler with a fixed id.
 */
public final class IdClickListener implements View.OnClickListener {
    private final ClickHandler handler;

    private final int id;

    public IdClickListener(ClickHandler handler, int id) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(id);
    }
}
