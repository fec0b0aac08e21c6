/*
 * Numbers every error and warning the player can report. Each enum implements ErrorCode or
 * WarningCode through DeficiencyCode, so a handler can read a numeric value without knowing which
 * enum it holds. Values are grouped by thousands: 1000s for the player, 2000s and 3000s for
 * sources, decoding, timeouts and source DRM, and 4000s for offline content.
 */
package com.bitmovin.player.api.deficiency

/** A numbered deficiency: errors and warnings of the player, its sources and offline content. */
interface DeficiencyCode {
    /**
     * A value is unique within its own enum but recurs across enums. For example, 2000 is both
     * PlayerErrorCode.DecoderGeneral and SourceErrorCode.General, so compare the enum constant
     * rather than the number alone.
     */
    val value: Int
}

interface ErrorCode : DeficiencyCode

interface WarningCode : DeficiencyCode

enum class PlayerErrorCode(override val value: Int) : ErrorCode {
    General(1000),
    LicenseKeyNotFound(1001),
    LicenseAuthenticationFailed(1002),
    DecoderGeneral(2000),
    DecoderInitialization(2001),
    DecodingUnsupported(2002),
    DecodingExceedsCapabilities(2003),
    DecodingFailed(2004),
    Timeout(3000),
    InconsistentStateInIntegration(3001),
}

enum class SourceErrorCode(override val value: Int) : ErrorCode {
    General(2000),
    UnsupportedStreamType(2001),
    HttpStatusCode(2002),
    Io(2003),
    ConnectionTimeout(2004),
    ConnectionFailed(2005),
    ClearTextConnection(2006),
    DrmGeneral(3000),
    DrmUnsupported(3001),
    DrmRequestFailed(3002),
    DrmKeyExpired(3003),
    DrmDisallowedOperation(3004),
    DrmConfigurationFailed(3005),
}

/**
 * Sub-ranges group warnings by area: 1100s decoder, 1200 DRM, 1300s UI, 1400s remote playback and
 * casting, 1500s advertising.
 */
enum class PlayerWarningCode(override val value: Int) : WarningCode {
    General(1000),
    IncorrectApiUsage(1001),
    FeatureContextuallyUnsupported(1002),
    PlaylistManipulationFailed(1003),
    DecoderInitializationFallback(1100),
    MainContentDecodingDuringAdsDisabled(1101),
    DrmGeneral(1200),
    UiGeneral(1300),
    WebUiInitializationFailed(1301),
    RemotePlaybackFailed(1400),
    CastSourceMappingFailed(1401),
    AdvertisingGeneral(1500),
    AdDiscarded(1501),
    AdBreakFetchingFailed(1502),
    InconsistentStateInIma(1503),
    DisablingImaUiFailed(1504),
    ApplyingImaUiElementPreferenceFailed(1505),
}

/**
 * Sub-ranges: 2100s subtitles, 2200s thumbnails, 2300 metadata, 2400s DRM.
 */
enum class SourceWarningCode(override val value: Int) : WarningCode {
    General(2000),
    IncorrectApiUsage(2001),
    FeatureContextuallyUnsupported(2002),
    UnsupportedCodecOrFormat(2003),
    MediaFiltered(2004),
    SubtitleLoadingFailed(2100),
    SubtitleParsingFailed(2101),
    ThumbnailLoadingFailed(2200),
    ThumbnailParsingFailed(2201),
    MetadataParsingFailed(2300),
    DrmGeneral(2400),
    DrmRequestFailed(2401),
    DrmKeyExpired(2402),
    DrmSecurityLevelEnforcementFailed(2403),
}

/**
 * The 4100s are DRM. OfflineWarningCode reuses 4000 and 4100 for its own General and DrmGeneral.
 */
enum class OfflineErrorCode(override val value: Int) : ErrorCode {
    General(4000),
    DownloadFailed(4001),
    InsufficientStorage(4002),
    FileAccessDenied(4003),
    FolderLocked(4004),
    DeadLock(4005),
    NoOptionsAvailable(4006),
    DrmGeneral(4100),
    DrmUnsupported(4101),
}

enum class OfflineWarningCode(override val value: Int) : WarningCode {
    General(4000),
    DrmGeneral(4100),
    DrmLicenseReleaseFailed(4101),
}
