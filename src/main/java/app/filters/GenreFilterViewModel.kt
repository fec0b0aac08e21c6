package app.filters

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * ViewModel for genre, package, and classification filtered content.
 */
class GenreFilterViewModel(
    application: Application
) : AndroidViewModel(application) {

    /** Genre name used as a filter parameter. */
    var genre: String = ""

    /** Content subtype used as a filter parameter. */
    var subtype: String = ""

    /** Package identifier used to filter content. */
    var packageId: String = ""

    /** Classification filter applied to content results. */
    var classification: String = ""
}
