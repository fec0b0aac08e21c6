/*
 * Feed entry that wraps one continue-watching section.
 */
package app.home

import app.home.rows2.ContinueWatchingSection

class UiRowContent(
    val uiRow: ContinueWatchingSection,
) : FeedItem()
