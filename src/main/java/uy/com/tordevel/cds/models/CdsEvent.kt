/*
 * Exposes a CdsContent event with string start and end dates as IEventContent, parsing the dates
 * on each call and using the main genre as the category description.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Date

import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.interfaces.IEventContent

data class CdsEvent(
    @SerializedName("evento_fecha_inicio")
    val startDate: String?,
    @SerializedName("evento_fecha_fin")
    val endDate: String?
) : CdsContent(), IEventContent {

    override fun beginsAt(): Date? = startDate?.toDate()

    override fun endsAt(): Date? = endDate?.toDate()

    override fun eventId(): Int = getId()

    override fun eventImage(): String = getHorizontalImage() ?: ""

    override fun eventName(): String = getFantasyName()

    override fun eventPublicId(): String = getPublicId() ?: ""

    override val categoryDescription: String? get() = getMainGenre()

    override fun isEnded(): Boolean {
        val now = Calendar.getInstance().time
        return now.compareTo(endsAt()) > 0
    }

    /**
     * Both comparisons are strict, so an event is not current at its exact start or at its exact
     * end; isEnded likewise turns true only after the end.
     */
    override fun isNow(): Boolean {
        val begin = beginsAt()
        val end = endsAt()
        val now = Calendar.getInstance().time
        return now.compareTo(begin) > 0 && now.compareTo(end) < 0
    }
}
