package app.model;

import java.util.List;

/**
 * Exposes a collection of items.
 */
public interface ItemsProvider {
    /**
     * The List is raw, so this interface fixes no element type.
     */
    List getItems();
}
