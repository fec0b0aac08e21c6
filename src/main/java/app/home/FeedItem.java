/*
 * Abstract base for the banner, content and event feed items; it adds no members to FeedEntry.
 */
package app.home;

import app.navigation.FeedEntry;

public abstract class FeedItem implements FeedEntry {
}
