package com.bitmovin.player.api

/** How a seek lands: on the exact position or on a nearby sync (key) frame. */
enum class SeekMode {
    Exact,
    ClosestSync,
    PreviousSync,
    NextSync,
}
