package app.callback;

/**
 * Receives the clicks of a binding's listeners: each IdClickListener passes the id it was made with,
 * so one binding tells its clickable views apart.
 */
public interface ClickHandler {
    void onClick(int id);
}
