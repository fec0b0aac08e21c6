/*
 * Base for flag objects that carry one boolean fixed at construction.
 */
package app.collections3;

public abstract class FlagBase {
    public final boolean enabled;

    public FlagBase(boolean enabled) {
        this.enabled = enabled;
    }
}
