package com.bitmovin.player.core.drm3

import android.media.UnsupportedSchemeException
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import java.util.UUID

/**
 * Default implementation of [UuidResolver].
 */
internal class DefaultFrameworkMediaDrmFactory : UuidResolver {
    /**
     * Construction errors are returned as failures, never thrown. An unsupported scheme maps to
     * REASON_UNSUPPORTED_SCHEME and any other exception to REASON_INSTANTIATION_ERROR.
     */
    override fun resolve(uuid: UUID): Result<FrameworkMediaDrm> {
        return try {
            // SchemeFilteringMediaDrm (Nagra Connect's PSSH filtering) extends the patched media3's FrameworkMediaDrm;
            // stock media3's is final, so the framework's own instance is used.
            Result.success(
                FrameworkMediaDrm.newInstance(uuid)
            )
        } catch (e: UnsupportedDrmException) {
            // FrameworkMediaDrm.newInstance already gives these two reasons to the framework's errors.
            Result.failure(e)
        } catch (e: UnsupportedSchemeException) {
            // This catch must stay before the generic Exception catch, or that catch would take
            // this case.
            Result.failure(
                UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME, e)
            )
        } catch (e: Exception) {
            Result.failure(
                UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e)
            )
        }
    }
}
