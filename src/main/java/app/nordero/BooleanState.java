/*
 * View state holding one boolean flag fixed at construction.
 */
package app.nordero;

public final class BooleanState extends StateBase {
    public final boolean enabled;

    public BooleanState(boolean enabled) {
        this.enabled = enabled;
    }
}
