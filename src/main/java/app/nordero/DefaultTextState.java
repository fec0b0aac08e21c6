/*
 * View state carrying a text field set to an empty string at construction.
 */
package app.nordero;

public final class DefaultTextState extends StateBase {
    public final String text;

    public DefaultTextState() {
        this.text = "";
    }
}
