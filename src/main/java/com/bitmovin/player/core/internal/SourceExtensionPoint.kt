package com.bitmovin.player.core.internal

import com.bitmovin.player.base.internal.plugin.ExtensionPoint

/** A source that is its own extension point and hands its plugins the emitter that reaches its listeners. */
internal interface SourceExtensionPoint : ExtensionPoint {
    val eventEmitter: InternalEventEmitter
}
