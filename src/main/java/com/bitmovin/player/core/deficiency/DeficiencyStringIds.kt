package com.bitmovin.player.core.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningCode
import com.bitmovin.player.core.R

// Central mapping of deficiency codes to localized string resource IDs,
// organized by error domain.

/**
 * Resolves a [PlayerWarningCode] to its localized string resource ID.
 *
 * @return the string resource ID, or null if no specific resource is defined
 */
private fun PlayerWarningCode.getStringId(): Int? = when (this) {
    // Only General has a message. Other player warnings resolve to null and end up as an empty
    // message.
    PlayerWarningCode.General -> R.string.player_general_warning
    else -> null
}

/**
 * This when has no else branch, so every PlayerErrorCode must be mapped here; adding a code breaks
 * compilation until it is.
 */
private fun PlayerErrorCode.getStringId(): Int = when (this) {
    PlayerErrorCode.General -> R.string.player_general_error
    PlayerErrorCode.LicenseKeyNotFound -> R.string.license_key_not_found
    PlayerErrorCode.LicenseAuthenticationFailed -> R.string.license_authentication_failed
    PlayerErrorCode.DecoderGeneral -> R.string.player_decoding_general_error
    PlayerErrorCode.DecoderInitialization -> R.string.player_decoding_initialization_error
    PlayerErrorCode.DecodingFailed -> R.string.player_decoding_failed_error
    PlayerErrorCode.DecodingUnsupported -> R.string.player_decoding_unsupported_error
    PlayerErrorCode.DecodingExceedsCapabilities -> R.string.player_decoding_capabilities_error
    PlayerErrorCode.Timeout -> R.string.player_timeout_error
    PlayerErrorCode.InconsistentStateInIntegration -> R.string.player_inconsistent_integration_state
}

/**
 * Resolves a [SourceWarningCode] to its localized string resource ID.
 *
 * @return the string resource ID, or null if no specific resource is defined
 */
private fun SourceWarningCode.getStringId(): Int? = when (this) {
    // Source warnings not listed here resolve to null and therefore to an empty message.
    SourceWarningCode.UnsupportedCodecOrFormat -> R.string.unsupported_codec_or_format
    SourceWarningCode.ThumbnailLoadingFailed -> R.string.thumbnail_loading_failed
    SourceWarningCode.ThumbnailParsingFailed -> R.string.thumbnail_parsing_failed
    SourceWarningCode.SubtitleLoadingFailed -> R.string.subtitle_parsing_failed
    SourceWarningCode.SubtitleParsingFailed -> R.string.subtitle_parsing_failed
    SourceWarningCode.MetadataParsingFailed -> R.string.metadata_parsing_failed
    else -> null
}

/**
 * Resolves a [SourceErrorCode] to its localized string resource ID.
 *
 * @return the string resource ID, or null if no specific resource is defined
 */
private fun SourceErrorCode.getStringId(): Int? = when (this) {
    // Source errors not listed here resolve to null, which gives an empty message rather than the
    // general one.
    SourceErrorCode.General -> R.string.source_general_error
    SourceErrorCode.DrmGeneral -> R.string.drm_general
    SourceErrorCode.DrmUnsupported -> R.string.drm_unsupported
    SourceErrorCode.DrmRequestFailed -> R.string.drm_request_failed
    SourceErrorCode.DrmKeyExpired -> R.string.drm_key_expired
    SourceErrorCode.Io -> R.string.source_io_general_error
    SourceErrorCode.ConnectionFailed -> R.string.source_io_connection_error
    SourceErrorCode.ConnectionTimeout -> R.string.source_io_timeout_error
    SourceErrorCode.HttpStatusCode -> R.string.source_io_http_status_error
    SourceErrorCode.ClearTextConnection -> R.string.source_io_clear_text_error
    else -> null
}

/**
 * Resolves an [OfflineErrorCode] to its localized string resource ID.
 *
 * All offline error codes currently have mappings in the string resources.
 *
 * @return the string resource ID
 */
private fun OfflineErrorCode.getStringId(): Int = when (this) {
    // There is no else branch, so a new OfflineErrorCode must be mapped here before this compiles.
    OfflineErrorCode.General -> R.string.offline_general_error
    OfflineErrorCode.DownloadFailed -> R.string.offline_download_failed
    OfflineErrorCode.InsufficientStorage -> R.string.offline_insufficient_storage
    OfflineErrorCode.FileAccessDenied -> R.string.file_access_denied
    OfflineErrorCode.FolderLocked -> R.string.folder_locked
    OfflineErrorCode.DeadLock -> R.string.dead_lock
    OfflineErrorCode.NoOptionsAvailable -> R.string.no_options_available
    // The offline DRM codes share the texts of the source DRM codes.
    OfflineErrorCode.DrmGeneral -> R.string.drm_general
    OfflineErrorCode.DrmUnsupported -> R.string.drm_unsupported
}

/**
 * Resolves an [OfflineWarningCode] to its localized string resource ID.
 *
 * @return the string resource ID, or null if no specific resource is defined
 */
private fun OfflineWarningCode.getStringId(): Int? = when (this) {
    // Only General has a message. Other offline warnings give an empty message.
    OfflineWarningCode.General -> R.string.offline_general_warning
    else -> null
}

/**
 * Resolves any [ErrorCode] to its corresponding string resource ID.
 *
 * Uses pattern matching to dispatch to the appropriate domain-specific resolver
 * based on the error type.
 *
 * @param code the error code to resolve
 * @return the string resource ID, or null if the code type is not recognized
 */
private fun resolveErrorStringId(code: ErrorCode): Int? = when (code) {
    is PlayerErrorCode -> code.getStringId()
    is SourceErrorCode -> code.getStringId()
    is OfflineErrorCode -> code.getStringId()
    else -> null
}

/**
 * Resolves any [WarningCode] to its corresponding string resource ID.
 *
 * Uses pattern matching to dispatch to the appropriate domain-specific resolver
 * based on the warning type.
 *
 * @param code the warning code to resolve
 * @return the string resource ID, or null if no specific resource is defined
 */
private fun resolveWarningStringId(code: WarningCode): Int? = when (code) {
    is PlayerWarningCode -> code.getStringId()
    is SourceWarningCode -> code.getStringId()
    is OfflineWarningCode -> code.getStringId()
    else -> null
}

/**
 * Gets the string resource ID for an error code.
 *
 * @param errorCode the error code to look up
 * @return the string resource ID, or null if no specific resource is defined
 */
internal fun getErrorStringId(errorCode: ErrorCode): Int? = resolveErrorStringId(errorCode)

/**
 * Gets the string resource ID for a warning code.
 *
 * @param warningCode the warning code to look up
 * @return the string resource ID, or null if no specific resource is defined
 */
internal fun getWarningStringId(warningCode: WarningCode): Int? = resolveWarningStringId(warningCode)

/**
 * Retrieves and formats a localized string by replacing placeholders.
 *
 * Placeholders in the format `{{index}}` are replaced with the corresponding
 * argument at that index.
 *
 * @param context the Android context for accessing resources
 * @param stringId the string resource ID to retrieve
 * @param messageFormatArguments optional arguments for placeholder replacement
 * @return the formatted string with placeholders replaced
 */
internal fun getFormattedString(
    context: Context,
    stringId: Int,
    vararg messageFormatArguments: String,
): String {
    // Throws Resources.NotFoundException if stringId does not name a string resource.
    var formattedString = context.getString(stringId)

    // Indices are zero-based: with ["404", "x"], "Code {{0}} at {{1}}" becomes "Code 404 at x".
    // Placeholders with no argument stay as written, and extra arguments are ignored.
    for (index in messageFormatArguments.indices) {
        // Passes run in index order, so an argument containing a higher placeholder is replaced
        // again. For example, with ["{{1}}", "b"], "{{0}}" becomes "b".
        formattedString = formattedString.replace("{{$index}}", messageFormatArguments[index])
    }

    return formattedString
}
