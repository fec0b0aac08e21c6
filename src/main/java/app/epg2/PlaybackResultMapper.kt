/*
 * Converts repository responses into Result values. Playback data becomes a Success holding a
 * ContentSetup, and API errors become a Fail wrapping the matching view-model error type.
 */
package app.epg2

import app.cds.viewmodel.AuthActivationError
import app.cds.viewmodel.AuthOrdError
import app.cds.viewmodel.AuthRestrictionError
import app.cds.viewmodel.ContentNetworkError
import app.cds.viewmodel.ContentPaymentPending
import app.cds.viewmodel.ContentSubscriptionRequired
import app.cds.viewmodel.InvalidIpError
import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.models.CdsPlaybackUrl
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup

class PlaybackResultMapper {
    fun mapPlayback(value: Any): Result.Success<ContentSetup> {
        // This is an unchecked cast, so any argument that is not a CdsPlaybackUrl throws
        // ClassCastException here.
        val playbackUrl = value as CdsPlaybackUrl
        // Nullable text fields default to "". The url, backup url, playback position and user id
        // pass through as they are, and a missing playbackInfo yields a null position.
        return Result.Success(
            ContentSetup(
                url = playbackUrl.url,
                urlBk = playbackUrl.backupUrl,
                preview = playbackUrl.preview ?: "",
                playBackPosition = playbackUrl.playbackInfo?.position,
                preauthToken = playbackUrl.preauthToken ?: "",
                tokenPlayback = playbackUrl.tokenPlayback ?: "",
                referenceIp = playbackUrl.referenceIp ?: "",
                sessionToken = playbackUrl.tokenSession ?: "",
                userId = playbackUrl.userId,
            ),
        )
    }

    fun mapError(input: ApiError): Result.Fail<*> =
        when {
            input.isAuthOrdError() -> Result.Fail(AuthOrdError(input.info))
            input.isAuthRestriction() -> Result.Fail(AuthRestrictionError(input.info))
            input.isInvalidIP() -> Result.Fail(InvalidIpError(""))
            input.loginRequired -> Result.Fail(ContentNetworkError(""))
            input.isPreauthError() -> Result.Fail(ContentSubscriptionRequired(input.info))
            input.isOttExtAuthError() -> Result.Fail(ContentPaymentPending(input.info))
            input.isAuthActivationError() -> Result.Fail(AuthActivationError(input.info))
            else -> Result.Fail(InvalidIpError(input.info))
        }
}
