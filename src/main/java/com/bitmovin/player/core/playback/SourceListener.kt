package com.bitmovin.player.core.playback

/** What a source is attached to (CoreSource.attachListener): its parts. */
internal typealias SourceListener = SourceBundle
