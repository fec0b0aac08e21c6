package app.cds

import uy.com.tordevel.cds.filter.ContentSubType
import uy.com.tordevel.cds.filter.ContentType

/** Maps a search section to the CDS content subtype it filters on. */
internal object SubtypeResolver {

    /** "peliculas" gives the movie subtype, the VIDEO type the other videos; anything else null. */
    fun resolve(section: String): String? = when (section) {
        "peliculas" -> ContentSubType.MOVIE.value
        ContentType.VIDEO.value -> ContentSubType.OTHER.value
        else -> null
    }
}
