/*
 * Two mappers that share no state. fromData casts the payload and copies its fields. fromError
 * checks the ApiError's flags in a fixed order, so the first flag that matches decides the error
 * type.
 */
package app.result

import app.cds.viewmodel.AuthActivationError
import app.cds.viewmodel.AuthOrdError
import app.cds.viewmodel.AuthRestrictionError
import app.cds.viewmodel.ContentNetworkError
import app.cds.viewmodel.ContentPaymentPending
import app.cds.viewmodel.ContentSubscriptionRequired
import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.models.CdsPlaybackUrl
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup
import viewmodel.LoginRequiredError

/**
 * Turns the CDS playback setup answer into the app's Result: a ContentSetup on success, and on
 * failure the Error whose type picks the dialog the screens show.
 */
class ResultMapper {

    fun fromData(data: Any): Result<ContentSetup> {
        // Callers must pass a CdsPlaybackUrl, because any other type fails this cast with a
        // ClassCastException.
        val url = data as CdsPlaybackUrl
        // Null tokens and a null reference IP become empty strings, but lastPositionPlayback stays
        // null when playbackInfo is absent.
        return Result.Success(
            ContentSetup(
                mainUrl = url.url,
                backupUrl = url.backupUrl,
                lastPositionPlayback = url.playbackInfo?.position,
                preauthToken = url.preauthToken.orEmpty(),
                playbackToken = url.tokenPlayback.orEmpty(),
                referenceIp = url.referenceIp.orEmpty(),
                sessionToken = url.tokenSession.orEmpty(),
                userId = url.userId,
            )
        )
    }

    fun fromError(error: ApiError): Result<ContentSetup> {
        // Every branch below gets this same message.
        val message = error.getInfoOrDefault("")
        return Result.Fail(
            when {
                // The checks run from top to bottom, so an error that is both a network error and
                // login-required becomes ContentNetworkError. An error that matches none of them
                // gets an anonymous Error subclass that carries only the message.
                error.isNetworkError -> ContentNetworkError(message)
                error.loginRequired -> LoginRequiredError(message)
                error.isAuthRestriction() -> AuthRestrictionError(message)
                error.isOttExtAuthError() -> ContentPaymentPending(message)
                error.isAuthOrdError() -> AuthOrdError(message)
                error.isPreauthError() -> ContentSubscriptionRequired(message)
                error.isAuthActivationError() -> AuthActivationError(message)
                else -> object : uy.com.tordevel.veratv.dto.Error(message) {}
            }
        )
    }
}
