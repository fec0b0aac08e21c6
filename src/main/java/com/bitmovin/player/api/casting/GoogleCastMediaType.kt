package com.bitmovin.player.api.casting

/** The kind of media a source is announced as to the Cast receiver (the metadata type of its media info). */
enum class GoogleCastMediaType {
    Generic,
    Movie,
    TvShow,
    MusicTrack,
}
