package deeplink

import uy.com.tordevel.cds.models.CdsContent

/** States of the deep-link screen. */
sealed class DeepLinkState

/**
 * The linked content, loaded (null when it was not found); [eventItemLink] is the item of an
 * event the link pointed into.
 */
class ContentFound(val content: CdsContent?, val eventItemLink: String?) : DeepLinkState()

/** The configuration is loaded: the link in the intent is to be read. */
object IntentPending : DeepLinkState()
