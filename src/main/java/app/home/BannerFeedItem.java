/*
 * Wraps one SubscriptionData as a FeedItem subtype, kept in a final field.
 */
package app.home;

import app.subscriptions.SubscriptionData;

public final class BannerFeedItem extends FeedItem {

    public final SubscriptionData subscriptionData;

    public BannerFeedItem(SubscriptionData subscriptionData) {
        this.subscriptionData = subscriptionData;
    }
}
