/*
 * Continue-watching home section over a list of items with a title; whether it is empty follows
 * the list.
 */
package app.home.rows2;

import java.util.List;

public final class ContinueWatchingSection implements Section {

    public List items;

    public String title;

    public ContinueWatchingSection() {
    }

    public ContinueWatchingSection(List items, String title) {
        this.items = items;
        this.title = title;
    }

    @Override
    public Object getData() {
        return this.items;
    }

    @Override
    public HomeSection getType() {
        return HomeSection.CONTINUE_WATCHING;
    }

    @Override
    public Boolean isEmpty() {
        // items must be set first: the no-argument constructor leaves it null, and isEmpty would
        // then throw NullPointerException.
        return Boolean.valueOf(this.items.isEmpty());
    }

    @Override
    public void setData(Object data) {
        this.items = (List) data;
    }
}
