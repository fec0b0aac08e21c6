/*
 * Describes a promotional banner that may point to content or a link. It decides whether to show a
 * play button from the link, the content, the user's sign-in state and playStatus.
 */
package uy.com.tordevel.veratv.repository.models

import app.action.FreeAvailability
import app.action.HiddenState
import app.action.PlayState
import app.action.UnknownState
import java.io.Serializable
import uy.com.tordevel.cds.models.CdsContent

private const val EXTERNAL_LINK_PREFIX = "http"

class Banner(
    val title: String,
    val subtitle: String,
    val image: String,
    val content: CdsContent?,
    val link: String
) : Serializable {

    var playStatus: PlayState = HiddenState

    /**
     * Any non-empty link starting with "http", "https" included, counts as external; every other
     * non-empty link is internal.
     */
    fun hasExternalLink(): Boolean =
        hasLink() && link.startsWith(EXTERNAL_LINK_PREFIX)

    fun hasContent(): Boolean =
        content != null

    fun hasInternalLink(): Boolean =
        hasLink() && !hasExternalLink()

    fun hasLink(): Boolean =
        link.isNotEmpty()

    val isMovie: Boolean
        get() = content?.isMovie() == true

    val isSerie: Boolean
        get() = content?.isSerie() == true

    val isVideo: Boolean
        get() = content?.isVideo() == true

    /**
     * Any link hides play. With no link, a signed-in user and the initial HiddenState, play shows
     * only once playStatus becomes UnknownState or FreeAvailability.
     */
    fun shouldShowPlayButton(isUserSignedIn: Boolean): Boolean = !hasLink() && (
            // cuando hay content y el usuario es invitado muestro play
            (hasContent() && !isUserSignedIn) ||
                    (playStatus == UnknownState) ||
                    (playStatus == FreeAvailability))
}
