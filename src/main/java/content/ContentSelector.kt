package content

import uy.com.tordevel.cds.models.CdsContent

/** Receives the content picked in a list (a camera in the cameras list). */
interface ContentSelector {
    fun selectContent(content: CdsContent)
}
