/*
 * Holds nine optional message texts. Every field defaults to null except the channel-change toast
 * text, which has a fixed fallback. The bit-mask constructor maps absent keys to these defaults,
 * so an absent toast key yields the fallback text while an explicit null stays null.
 */
package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With this custom serializer, the keys come from the descriptor in
 * FEInformationMessagesSerializer rather than from the SerialName annotations. Both must be
 * changed together when a key changes.
 */
@Serializable(with = FEInformationMessagesSerializer::class)
data class FEInformationMessages(
    @SerialName("forzar_actualizacion_mensaje_android") val forceUpdateAndroid: String? = null,
    @SerialName("forzar_actualizacion_mensaje_androidtv") val forceUpdateAndroidTV: String? = null,
    @SerialName("forzar_actualizacion_mensaje_iOS") val forceUpdateIOS: String? = null,
    @SerialName("notificacion_proximamente") val commingSoonNotification: String? = null,
    @SerialName("notificacion_evento") val eventNotification: String? = null,
    @SerialName("evento_TLIVE_SLIVE_mensaje_iOS") val eventTLiveSLive: String? = null,
    @SerialName("dia_sin_agenda_mensaje") val dayWithoutSchedule: String? = null,
    @SerialName("mensaje_tostada_cambio_canal_androidtv") val changeChannelToastMessage: String? = "Próximamente disponible",
    @SerialName("agenda_finalizada_compartir_mensaje") val itemScheduleEndedShareMessage: String? = null,
) {
    // Each bit of seen marks a field present in the decoded input; absent fields take their defaults.
    constructor(
        seen: Int,
        forceUpdateAndroid: String?,
        forceUpdateAndroidTV: String?,
        forceUpdateIOS: String?,
        commingSoonNotification: String?,
        eventNotification: String?,
        eventTLiveSLive: String?,
        dayWithoutSchedule: String?,
        changeChannelToastMessage: String?,
        itemScheduleEndedShareMessage: String?,
    ) : this(
        if ((seen and 0x1) == 0) null else forceUpdateAndroid,
        if ((seen and 0x2) == 0) null else forceUpdateAndroidTV,
        if ((seen and 0x4) == 0) null else forceUpdateIOS,
        if ((seen and 0x8) == 0) null else commingSoonNotification,
        if ((seen and 0x10) == 0) null else eventNotification,
        if ((seen and 0x20) == 0) null else eventTLiveSLive,
        if ((seen and 0x40) == 0) null else dayWithoutSchedule,
        if ((seen and 0x80) == 0) "Próximamente disponible" else changeChannelToastMessage,
        if ((seen and 0x100) == 0) null else itemScheduleEndedShareMessage,
    )
}
