/*
 * Extension helpers that turn media3 Format metadata and MediaFilter settings into the player's
 * own terms. trackRoles reads the roleFlags bitmask and emits one MediaTrackRole in the DASH 2011
 * role scheme for each recognised bit, with some groups of flags folded into a single role.
 * isForced, isTrickPlay and hasWidth each test a single property. customFormatData backs
 * associatedLanguage by reading the format's customData slot.
 */
package com.bitmovin.player.core.formats

import androidx.media3.common.C
import androidx.media3.common.Format

import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.core.format.CustomFormatData
import com.bitmovin.player.core.tracks.TrackRole

/**
 * Yields null when customData is missing or holds something other than a CustomFormatData.
 */
internal fun Format.associatedLanguage(): String? = customFormatData()?.associatedLanguage

/**
 * Strict admits scores of 4 and up, Loose admits 3 and up, and None admits any score; for example,
 * a score of 3 passes Loose but fails Strict.
 */
internal fun MediaFilter.includes(policyScore: Int) = when (this) {
    MediaFilter.Strict -> policyScore >= 4
    MediaFilter.Loose -> policyScore >= 3
    MediaFilter.None -> true
}

private fun Format.customFormatData() = customData as? CustomFormatData

/**
 * Each bit is tested on its own, so a format with several bits gives several roles in this fixed
 * order; for example, MAIN plus SUBTITLE gives [Main, Subtitle]. If no mapped bit is set, the
 * result is an empty read-only list.
 */
internal fun Format.trackRoles(): List<MediaTrackRole> {
    val result = mutableListOf<MediaTrackRole>()

    if (roleFlags and C.ROLE_FLAG_MAIN != 0) result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Main.value)
    if (roleFlags and C.ROLE_FLAG_ALTERNATE != 0) result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Alternate.value)
    if (roleFlags and C.ROLE_FLAG_SUPPLEMENTARY != 0) result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Supplementary.value)
    if (roleFlags and C.ROLE_FLAG_COMMENTARY != 0) result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Commentary.value)
    if (roleFlags and C.ROLE_FLAG_DUB != 0) result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Dub.value)
    if (roleFlags and C.ROLE_FLAG_EMERGENCY != 0) result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Emergency.value)
    // Any one of these three flags, or all of them together, adds a single Caption entry rather
    // than one entry per flag.
    if (roleFlags and C.ROLE_FLAG_CAPTION != 0 ||
        roleFlags and C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND != 0 ||
        roleFlags and C.ROLE_FLAG_TRANSCRIBES_DIALOG != 0
    ) {
        result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Caption.value)
    }
    // EASY_TO_READ maps to Subtitle too, so this role appears at most once.
    if (roleFlags and C.ROLE_FLAG_SUBTITLE != 0 || roleFlags and C.ROLE_FLAG_EASY_TO_READ != 0) {
        result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Subtitle.value)
    }
    if (roleFlags and C.ROLE_FLAG_SIGN != 0) result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Sign.value)
    if (roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0) result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Description.value)
    // forced subtitle role flag
    if (roleFlags and 0x100000 != 0) result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.ForcedSubtitle.value)
    if (roleFlags and C.ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY != 0) {
        result += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.EnhancedAudioIntelligibility.value)
    }
    return result.toList()
}

/**
 * Tests the same bit (1048576 equals 0x100000) that trackRoles maps to ForcedSubtitle, or the
 * forced selection flag; either one is enough.
 */
internal fun Format.isForced() =
    roleFlags and 1048576 != 0 || selectionFlags and C.SELECTION_FLAG_FORCED != 0

internal fun Format.isTrickPlay() = roleFlags and C.ROLE_FLAG_TRICK_PLAY != 0

/**
 * NO_VALUE marks an unknown width, so any other value, including 0, counts as present.
 */
internal fun Format.hasWidth() = width != Format.NO_VALUE
