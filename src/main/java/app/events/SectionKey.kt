/*
 * Groups a section layout with its type and id strings.
 */
package app.events

import fe.model.FESectionLayout

class SectionKey(
    val section: FESectionLayout,
    val sectionType: String,
    val sectionId: String
)
