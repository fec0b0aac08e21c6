/*
 * Creates lazy values from HolderInitializer objects bound to this holder, in declaration order 2,
 * 4, 3, 0, 1. Only those for 3 and 1 are kept, as sectionState and coverState.
 */
package app.eventaccess.setup

import app.compat.LazyUtils
import macroprocessor.HolderInitializer

public class EventAccessHolder(
    public val environment: AppFlavor
) {
    init {
        // These lazy values are created but not kept.
        LazyUtils.createLazy(HolderInitializer(this, 2))
        LazyUtils.createLazy(HolderInitializer(this, 4))
    }

    public val sectionState = LazyUtils.createLazy(HolderInitializer(this, 3))

    init {
        LazyUtils.createLazy(HolderInitializer(this, 0))
    }

    public val coverState = LazyUtils.createLazy(HolderInitializer(this, 1))
}
