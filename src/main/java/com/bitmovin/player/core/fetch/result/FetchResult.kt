package com.bitmovin.player.core.fetch.result

import app.error.HttpError

/** What a fetch gave: the body as text, or the HTTP error. */
internal sealed interface FetchResult {
    data class Success(val body: String) : FetchResult

    data class Failure(val error: HttpError) : FetchResult
}
