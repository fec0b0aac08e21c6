/*
 * Returns the URL string of one DASH base URL, taking the exclusion list's choice and falling back
 * to the first entry when that choice is null.
 */
package com.bitmovin.player.core.dash

import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.manifest.BaseUrl

internal class BaseUrlSelector(private val baseUrlExclusionList: BaseUrlExclusionList) : BaseUrlRetrievalStrategy {

    override fun selectBaseUrl(urls: List<BaseUrl>): String {
        // On an empty list with no selection, first() throws NoSuchElementException.
        val selectedBaseUrl = baseUrlExclusionList.selectBaseUrl(urls) ?: urls.first()
        return selectedBaseUrl.url
    }
}
