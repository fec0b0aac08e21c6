package com.bitmovin.player.core.dash

import androidx.media3.exoplayer.dash.manifest.BaseUrl

/**
 * Picks the base URL that a DASH representation's segment URLs are resolved against (the thumbnail
 * extractor resolves image segments with it).
 */
internal interface BaseUrlRetrievalStrategy {
    fun selectBaseUrl(baseUrls: List<BaseUrl>): String
}

/** The name the thumbnail provider gives the same strategy. */
internal typealias DashBaseUrlRetrievalStrategy = BaseUrlRetrievalStrategy
