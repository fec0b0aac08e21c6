package com.bitmovin.player.core.tracks

/** The quality filters' name for the track support check (TrackGroupFilter). */
internal typealias MediaFormatFilter = TrackGroupSupportChecker
