/*
 * Marks an EventSource subtype that declares no members of its own.
 */
package com.bitmovin.player.core.dispatch;

public interface EventSink extends EventSource {
}
