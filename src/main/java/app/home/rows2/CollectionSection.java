/*
 * A ListRow reported as the COLLECTION section; it passes all four constructor arguments straight
 * to ListRow.
 */
package app.home.rows2;

import uy.com.tordevel.cds.models.CdsList;

import app.home2.ImageOrientation;

public final class CollectionSection extends ListRow {
    @Override
    public HomeSection getType() {
        return HomeSection.COLLECTION;
    }

    public CollectionSection(String link, CdsList list, String title, ImageOrientation action) {
        super(link, list, title, action);
    }
}
