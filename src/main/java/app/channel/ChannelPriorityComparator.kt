package app.channel

import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.publicId

/**
 * Orders channels by their position in the user's saved channel list ([priority]: public id to
 * position); channels not in the list go last. [kind] is the variant its creator chose.
 */
class ChannelPriorityComparator(private val priority: Map<String, Int>, private val kind: Int) : Comparator<CdsChannel> {
    override fun compare(first: CdsChannel, second: CdsChannel): Int =
        (priority[first.publicId] ?: Int.MAX_VALUE).compareTo(priority[second.publicId] ?: Int.MAX_VALUE)
}
