package com.bitmovin.player.core.cast

import java.lang.ref.WeakReference

/** Whether the referent is still there. */
internal val WeakReference<*>.isAlive: Boolean
    get() = get() != null
