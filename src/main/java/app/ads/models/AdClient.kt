package app.ads.models

import app.errors.VastError
import app.functional.Either
import kotlin.time.Duration

/** Loads an ad tag: its document is a VAST response or a VMAP response ([AdTagResponse]), or the error that stopped it. */
internal interface AdClient {
    suspend fun loadAdTag(tag: String, timeout: Duration): Either<VastError, AdTagResponse>
}
