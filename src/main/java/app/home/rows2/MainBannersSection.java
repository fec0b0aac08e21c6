/*
 * Main banners home section holding a list; isEmpty always returns false, so the section is never
 * treated as empty, even with no banners.
 */
package app.home.rows2;

import java.util.List;

public final class MainBannersSection implements Section {
    public List banners;

    @Override
    public Object getData() {
        return this.banners;
    }

    @Override
    public HomeSection getType() {
        return HomeSection.MAIN_BANNERS;
    }

    @Override
    public Boolean isEmpty() {
        return Boolean.FALSE;
    }

    @Override
    public void setData(Object data) {
        this.banners = (List) data;
    }
}
