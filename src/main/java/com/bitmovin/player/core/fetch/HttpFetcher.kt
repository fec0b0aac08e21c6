package com.bitmovin.player.core.fetch

import com.bitmovin.player.core.fetch.result.FetchResult

/** Fetches one URL as text. */
internal interface HttpFetcher {
    suspend fun fetch(): FetchResult
}

/** Makes a fetcher for a URL. */
internal fun interface FetcherFactory {
    fun create(url: String): HttpFetcher
}
