package app.model;

/**
 * Exposes a count of items.
 */
public interface CountProvider {
    /**
     * The count is a boxed Integer, so callers must allow for null.
     */
    Integer getCount();
}
