package app.ads.buffet

import app.ads.models.AdBundle

/**
 * The stand-alone ads of a VAST response (ads without a sequence) that were not played first: the player takes the
 * next one when an ad of the response fails. [next] gives null once none is left.
 */
internal class AdBuffet(ads: List<AdBundle>) {
    private val remaining = ArrayDeque(ads)

    @Synchronized
    fun next(): AdBundle? = remaining.removeFirstOrNull()

    override fun equals(other: Any?): Boolean = other is AdBuffet && remaining.toList() == other.remaining.toList()

    override fun hashCode(): Int = remaining.toList().hashCode()

    override fun toString(): String = "AdBuffet(remaining=${remaining.toList()})"
}
