/*
 * Base for internal events, each stamped with its creation time in epoch milliseconds.
 */
package com.bitmovin.player.core.dispatch

abstract class PrivateEvent {

    var timestamp = System.currentTimeMillis()
}
