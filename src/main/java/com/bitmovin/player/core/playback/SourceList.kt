/*
 * Read-only view of the playlist: its sources, a nullable active source, and lookups by id or URL.
 */
package com.bitmovin.player.core.playback

internal interface SourceList {
    val activeSource: CoreSource?

    val source: CoreSource

    /**
     * The playlist's sources, in order.
     */
    val sources: List<CoreSource>

    fun getSourceById(str: String): CoreSource

    fun getSourceByUrl(str: String): CoreSource?
}
