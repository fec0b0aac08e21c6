/*
 * Holds a subscriptions section whose items list is stored and returned through the Section data
 * accessors.
 */
package app.subscriptions;

import app.home.rows2.HomeSection;
import app.home.rows2.Section;

import java.util.List;

public final class SubscriptionData implements Section {
    public String title;
    public String description;
    public List items;

    @Override
    public final void setData(Object data) {
        this.items = (List) data;
    }

    @Override
    public final Object getData() {
        return items;
    }

    @Override
    public final HomeSection getType() {
        return HomeSection.SUBSCRIPTIONS;
    }

    @Override
    public final Boolean isEmpty() {
        // Throws NullPointerException while items is still null, as before any setData call.
        return items.isEmpty();
    }
}
