/*
 * Adapts one channel schedule entry, read by Gson with its start and end as strings, to
 * IEventContent. The times are parsed from those strings on each call. Id, image, name and public
 * id come from the inherited CdsContent getters, with null becoming an empty string. empty()
 * builds a flagged placeholder for a time range.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Date

import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.extensions.toYYYYMMDDHHMMSS
import uy.com.tordevel.cds.interfaces.IEventContent

/**
 * Modelo para definir el EPG(La programacion diaria de un canal) del CDS
 */
data class CdsEpg(
        @SerializedName("id_canal")
        val channelId: Int = 0, // id del canal del epg
        @SerializedName("nombre_programa")
        val showName: String?,
        @SerializedName("fecha_hora_inicio")
        val startDate: String?,
        @SerializedName("fecha_hora_fin")
        val endDate: String?
) : CdsContent(), IEventContent {
    companion object {
        fun empty(channel: Int, start: java.util.Date, end: java.util.Date): CdsEpg {
            val epg = CdsEpg(channel, "", start.toYYYYMMDDHHMMSS(), end.toYYYYMMDDHHMMSS())
            // isEmpty is declared in the body, so it is not part of the data class equals,
            // hashCode or copy.
            epg.isEmpty = true
            return epg
        }
    }

    var isEmpty: Boolean = false // true para los EPG creados con empty()
    var channelName: String? = "" // Nombre del canal del epg

    override val categoryDescription: String? get() = channelName

    override fun beginsAt(): Date? = startDate?.toDate()

    override fun endsAt(): Date? = endDate?.toDate()

    override fun eventId(): Int = getId()

    override fun eventImage(): String = getHorizontalImage() ?: ""

    override fun eventName(): String = getFantasyName()

    override fun eventPublicId(): String = getPublicId() ?: ""

    override fun isEnded(): Boolean = Calendar.getInstance().time.after(endsAt())

    /**
     * Both bounds are strict, so at exactly the start or end time this is false.
     */
    override fun isNow(): Boolean {
        val now = Calendar.getInstance().time
        return now.after(beginsAt()) && now.before(endsAt())
    }

    fun getEpgName(): String = if (getFantasyName().isNotEmpty()) getFantasyName() else showName ?: ""
}
