package com.bitmovin.player.core.dispatch

sealed class Event2 {

    /**
     * Set to wall-clock milliseconds when the event is created, but can be reassigned later.
     */
    var timestamp = System.currentTimeMillis()
}
