package app.agenda

import app.catalog.ContentViewUtils
import uy.com.tordevel.cds.models.*
import app.events.ContentWrapper
import uy.com.tordevel.cds.models.CdsContent

/**
 * Flattens agenda content into a sorted list of wrappers.
 *
 * Transforms a list of content wrappers by:
 * 1. Filtering out already-ended content.
 * 2. For CdsContent items with agenda schedules, extracting the individual
 *    agenda events that have not ended as separate items.
 * 3. Sorting the results with the default comparator.
 */
object AgendaFlattener {

    /**
     * Flat-maps a list of content wrappers into individual agenda events
     * if they have a schedule.
     *
     * @param input the original list of content items.
     * @return new flattened and sorted list of items.
     */
    fun flattenAgenda(input: List<ContentWrapper>): List<ContentWrapper> {
        // Filter out already-ended content
        val allFlat = input
            .filter { !it.content.isEnded() }
            .flatMap { wrapper ->
                // If the content is a CdsContent with a schedule, flatten its agenda events.
                val content = wrapper.content
                // A scheduled CdsContent is replaced by its unended events and never appears
                // itself. Events of an ended parent are already dropped by the filter above.
                if (content is CdsContent && content.eventHasSchedule()) {
                    val events = content.agenda
                    if (events != null) {
                        events
                            .filter { !it.isEnded() }
                            .map { event ->
                                ContentWrapper(
                                    content = event,
                                    parentContent = content
                                )
                            }
                    } else {
                        // A schedule flag with a null agenda removes the item entirely.
                        emptyList()
                    }
                } else {
                    // Unscheduled content passes through as the same wrapper with no parentContent
                    // set, so it sorts alongside the flattened events.
                    listOf(wrapper)
                }
            }

        // Sort the entire list with the default comparator
        return allFlat.sortedWith(ContentViewUtils.defaultBuilder)
    }
}
