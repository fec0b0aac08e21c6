/*
 * Profile home section whose data is the profile's CdsList contents rather than the profile
 * itself, while setData replaces the whole profile.
 */
package app.home.rows2;

import kotlin.jvm.functions.Function1;

import uy.com.tordevel.cds.models.CdsList;
import uy.com.tordevel.veratv.repository.models.Profile;

public final class ProfileSection implements Section {

    public Profile profile;

    public String title;

    public Function1 callback;

    public ProfileSection() {
    }

    public ProfileSection(Profile profile, String title) {
        this.profile = profile;
        this.title = title;
    }

    @Override
    public Object getData() {
        // Throws NullPointerException if no profile has been set.
        return this.profile.getContents();
    }

    @Override
    public HomeSection getType() {
        return HomeSection.PROFILE;
    }

    @Override
    public Boolean isEmpty() {
        CdsList contents = this.profile.getContents();
        if (contents != null) {
            return Boolean.valueOf(!contents.hasContents());
        }
        // A null contents list yields null instead of true or false, so callers that unbox the
        // result must handle null.
        return null;
    }

    @Override
    public void setData(Object data) {
        this.profile = (Profile) data;
    }
}
