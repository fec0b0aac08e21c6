package com.bitmovin.player.core.deficiency

import java.util.Collections
import java.util.IdentityHashMap

/** The last throwable of this one's cause chain (this one if it has no cause); a cyclic chain ends where it repeats. */
internal fun Throwable.rootCause(): Throwable {
    val visited: MutableSet<Throwable> = Collections.newSetFromMap(IdentityHashMap())
    var current = this
    while (visited.add(current)) {
        current = current.cause ?: return current
    }
    return current
}
