package com.bitmovin.player.core.timeline

/** The timeline of one source (CoreSource.getTimeline). */
internal interface TimelineController
