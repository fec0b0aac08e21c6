package app.cds.favorites

import uy.com.tordevel.veratv.repository.models.RadioItemVO

/** The radios the app can play, keyed by content id in the order they were loaded. */
class PlaybackQueue {

    val items: LinkedHashMap<String, RadioItemVO> = linkedMapOf()

    /** The radio that is playing now. */
    var current: RadioItemVO? = null

    fun getById(contentId: String): RadioItemVO? = items[contentId]

    /** The radios as a list, in load order. */
    operator fun invoke(): List<RadioItemVO> = items.values.toList()
}
