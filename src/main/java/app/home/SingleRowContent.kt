/*
 * Feed entry that wraps exactly one section row.
 */
package app.home

import app.home.rows2.Section

class SingleRowContent(
    val uiRow: Section,
) : FeedItem()
