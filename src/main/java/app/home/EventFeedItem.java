/*
 * Wraps one CdsEvent in a final field as a FeedItem subtype.
 */
package app.home;

import uy.com.tordevel.cds.models.CdsEvent;

public final class EventFeedItem extends FeedItem {

    public final CdsEvent event;

    public EventFeedItem(CdsEvent cdsEvent) {
        this.event = cdsEvent;
    }
}
