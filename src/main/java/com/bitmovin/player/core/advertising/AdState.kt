/*
 * Marks ERROR and DESTROYED as the only terminal ad load states.
 */
package com.bitmovin.player.core.advertising

internal val AdLoadState.isTerminal get() =
    this == AdLoadState.ERROR || this == AdLoadState.DESTROYED
