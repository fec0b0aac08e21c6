package app.comingsoon

import uy.com.tordevel.cds.models.CdsContent

/** Opens the details of a coming-soon [content]. */
interface ComingSoonOpener {
    fun openComingSoon(content: CdsContent)
}
