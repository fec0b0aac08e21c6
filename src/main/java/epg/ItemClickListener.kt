package epg

import uy.com.tordevel.cds.models.CdsContent

/** Receives the content picked in a list or guide (a channel's EPG, its videos). */
interface ItemClickListener {
    fun onItemClick(content: CdsContent)
}
