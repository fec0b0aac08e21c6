package com.bitmovin.player.core.playback

/** Told about a source's changes (CoreSource.attachListener). */
internal interface SourceListener
