package app.ads.buffet

import app.model.CountProvider

/**
 * The stand-alone ads of a VAST response (those without a sequence), handed out one at a time to
 * stand in for ads of a pod that fail.
 */
class AdBuffet(private val ads: List<CountProvider>) {
    private var index = 0

    /** The next ad not handed out yet, or null when none is left. */
    @Synchronized
    fun next(): CountProvider? = ads.getOrNull(index)?.also { index++ }
}
