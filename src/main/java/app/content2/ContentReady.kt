/*
 * Channel list state once the content setup is ready; the content itself may be null.
 */
package app.content2

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.ContentSetup

class ContentReady(
    val setup: ContentSetup,
    val content: CdsContent?
) : ChannelListState()
