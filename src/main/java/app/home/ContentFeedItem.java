package app.home;

import uy.com.tordevel.cds.models.CdsContent;

/**
 * Feed entry for one CdsContent, stored once and never replaced.
 */
public final class ContentFeedItem extends FeedItem {

    public final CdsContent content;

    public ContentFeedItem(CdsContent cdsContent) {
        this.content = cdsContent;
    }
}
