/*
 * Agenda item read from JSON (Gson names via SerializedName, plus a generated Moshi adapter) and
 * exposed through IEventContent. Start and end are kept as raw strings and converted with toDate,
 * so every date check parses them again and reads the current clock.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.interfaces.IEventContent
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@JsonClass(generateAdapter = true)
data class AgendaEvent(
    val id: Int,
    @SerializedName("id_evento") val eventId: Int,
    @SerializedName("id_signal") val signalId: Int,
    @SerializedName("nombre") val name: String? = null,
    @SerializedName("descripcion") val description: String? = null,
    @SerializedName("lugar") val place: String? = null,
    @SerializedName("fecha_hora_inicio") val startDate: String? = null,
    @SerializedName("fecha_hora_fin") val endDate: String? = null,
    @SerializedName("signal_contenido_origen") val signalContent: String? = null,
    @SerializedName("signal_origen") val signalOrigin: String? = null,
    @SerializedName("signal_origen_id") val signalOriginId: String? = null,
    @SerializedName("signal_nombre") val signalName: String? = null
): Serializable, IEventContent {
    /**
     * Returns the row id, while eventPublicId uses the separate eventId field.
     */
    override fun eventId(): Int {
        return id
    }

    override val categoryDescription: String?
        get() {
            return description
        }

    override fun eventImage(): String? {
        return null
    }
    override fun eventName(): String {
        return name ?: ""
    }

    override fun eventPublicId(): String {
        return eventId.toString()
    }

    /**
     * Null when no start string is stored; otherwise the string goes through toDate on each call.
     */
    override fun beginsAt(): Date? {
        return startDate?.toDate()
    }

    override fun endsAt(): Date? {
        return endDate?.toDate()
    }

    /**
     * Without an end date the event never counts as ended; with one, it is ended only once the
     * clock is strictly past it.
     */
    override fun isEnded(): Boolean {
        val now = Calendar.getInstance().time
        val end = endDate?.toDate() ?: return false
        if (now > end)
            return true
        return false
    }

    /**
     * Needs both dates and compares strictly: for a 10:00–12:00 event, 11:00 gives true, while
     * exactly 10:00 or 12:00 gives false.
     */
    override fun isNow(): Boolean {
        val now = Calendar.getInstance().time
        val start = startDate?.toDate() ?: return false
        val end = endDate?.toDate() ?: return false
        if (now > start) {
            if (now < end) {
                return true
            }
        }
        return false
    }
}
