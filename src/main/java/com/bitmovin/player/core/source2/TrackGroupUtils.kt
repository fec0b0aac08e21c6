/*
 * Lists a track group's formats in index order. An empty group yields an empty list.
 */
package com.bitmovin.player.core.source2

import androidx.media3.common.TrackGroup

internal fun TrackGroup.toFormatList() =
    (0 until length).map(::getFormat)
