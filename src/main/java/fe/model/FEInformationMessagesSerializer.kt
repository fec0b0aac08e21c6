/*
 * Converts FEInformationMessages to and from kotlinx.serialization formats through a nine-element
 * descriptor of optional string elements. deserialize collects any subset of elements in decoder
 * order and marks each one read in a bit mask. The FEInformationMessages seen-constructor then
 * fills the absent ones with their defaults. serialize skips an element equal to its default
 * unless the format requests defaults; that default is null for eight elements and the fixed toast
 * text for index 7. Descriptor order, childSerializers, the when branches, the bit values and the
 * constructor arguments all share one index numbering.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
// PluginGeneratedSerialDescriptor and StringSerializer are internal to kotlinx.serialization; generated serializers use them directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fe.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object FEInformationMessagesSerializer : GeneratedSerializer<FEInformationMessages> {
    override val descriptor: SerialDescriptor

    init {
        // The count 9 must match the addElement calls below. All elements are marked optional, so
        // missing keys never fail decoding.
        val generatedD: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEInformationMessages", this, 9)
        generatedD.addElement("forzar_actualizacion_mensaje_android", true)
        generatedD.addElement("forzar_actualizacion_mensaje_androidtv", true)
        generatedD.addElement("forzar_actualizacion_mensaje_iOS", true)
        generatedD.addElement("notificacion_proximamente", true)
        generatedD.addElement("notificacion_evento", true)
        generatedD.addElement("evento_TLIVE_SLIVE_mensaje_iOS", true)
        generatedD.addElement("dia_sin_agenda_mensaje", true)
        // Index 7 is the only element whose default is not null. Both deserialize and serialize
        // handle it specially, through the seen bit and the comparison with the default.
        generatedD.addElement("mensaje_tostada_cambio_canal_androidtv", true)
        generatedD.addElement("agenda_finalizada_compartir_mensaje", true)
        this.descriptor = generatedD
    }
    /**
     * Every element is a nullable string, since all nine properties are String?.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    )
    override fun deserialize(decoder: Decoder): FEInformationMessages {
        val d = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(d)

        // Bit values double per index, from 0x1 for index 0 up to 0x100 for index 8. A payload
        // with only indices 0 and 7 gives seen = 0x81.
        var seen: Int = 0x0
        var forceUpdateAndroid: String? = null
        var forceUpdateAndroidTV: String? = null
        var forceUpdateIOS: String? = null
        var commingSoonNotification: String? = null
        var eventNotification: String? = null
        var eventTLiveSLive: String? = null
        var dayWithoutSchedule: String? = null
        // Starting at null does not lose the toast default. If index 7 never arrives, its bit
        // stays clear and the constructor substitutes the default text.
        var changeChannelToastMessage: String? = null
        var itemScheduleEndedShareMessage: String? = null

        var keepGoing = true
        while (keepGoing) {
            // Indices come in decoder order, not declaration order. DECODE_DONE ends the loop, and
            // any index outside 0 to 8 aborts with UnknownFieldException.
            val index = composite.decodeElementIndex(d)
            when (index) {
                CompositeDecoder.DECODE_DONE -> keepGoing = false
                0 -> {
                    // Passing StringSerializer through decodeNullableSerializableElement lets an
                    // explicit null in the input decode to null. If a key repeats, the current
                    // value is handed in as the previous value.
                    forceUpdateAndroid = composite.decodeNullableSerializableElement(d, 0, StringSerializer, forceUpdateAndroid)
                    seen = seen or 0x1
                }
                1 -> {
                    forceUpdateAndroidTV = composite.decodeNullableSerializableElement(d, 1, StringSerializer, forceUpdateAndroidTV)
                    seen = seen or 0x2
                }
                2 -> {
                    forceUpdateIOS = composite.decodeNullableSerializableElement(d, 2, StringSerializer, forceUpdateIOS)
                    seen = seen or 0x4
                }
                3 -> {
                    commingSoonNotification = composite.decodeNullableSerializableElement(d, 3, StringSerializer, commingSoonNotification)
                    seen = seen or 0x8
                }
                4 -> {
                    eventNotification = composite.decodeNullableSerializableElement(d, 4, StringSerializer, eventNotification)
                    seen = seen or 0x10
                }
                5 -> {
                    eventTLiveSLive = composite.decodeNullableSerializableElement(d, 5, StringSerializer, eventTLiveSLive)
                    seen = seen or 0x20
                }
                6 -> {
                    dayWithoutSchedule = composite.decodeNullableSerializableElement(d, 6, StringSerializer, dayWithoutSchedule)
                    seen = seen or 0x40
                }
                7 -> {
                    // Here an explicit null differs from absence: the bit is set, so the
                    // constructor keeps null rather than the default toast text.
                    changeChannelToastMessage = composite.decodeNullableSerializableElement(d, 7, StringSerializer, changeChannelToastMessage)
                    seen = seen or 0x80
                }
                8 -> {
                    itemScheduleEndedShareMessage = composite.decodeNullableSerializableElement(d, 8, StringSerializer, itemScheduleEndedShareMessage)
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure must run after DECODE_DONE so the decoder can close the object before the
        // instance is built.
        composite.endStructure(d)
        // Arguments follow descriptor order. Swapping two would silently store one message in
        // another field, since all share the type String?.
        return FEInformationMessages(seen, forceUpdateAndroid, forceUpdateAndroidTV, forceUpdateIOS, commingSoonNotification, eventNotification, eventTLiveSLive, dayWithoutSchedule, changeChannelToastMessage, itemScheduleEndedShareMessage)
    }

    override fun serialize(encoder: Encoder, value: FEInformationMessages) {
        val d = this.descriptor
        val composite = encoder.beginStructure(d)
        // When the format does not encode defaults, a null forceUpdateAndroid is left out of the
        // output. Decoding that output yields null again because its bit stays clear.
        val forceUpdateAndroidDefault = composite.shouldEncodeElementDefault(d, 0)
        val writeForceUpdateAndroid = forceUpdateAndroidDefault || value.forceUpdateAndroid != null
        if (writeForceUpdateAndroid) {
            composite.encodeNullableSerializableElement(d, 0, StringSerializer, value.forceUpdateAndroid)
        }
        val forceUpdateAndroidTVDefault = composite.shouldEncodeElementDefault(d, 1)
        val writeForceUpdateAndroidTV = forceUpdateAndroidTVDefault || value.forceUpdateAndroidTV != null
        if (writeForceUpdateAndroidTV) {
            composite.encodeNullableSerializableElement(d, 1, StringSerializer, value.forceUpdateAndroidTV)
        }
        val forceUpdateIOSDefault = composite.shouldEncodeElementDefault(d, 2)
        val writeForceUpdateIOS = forceUpdateIOSDefault || value.forceUpdateIOS != null
        if (writeForceUpdateIOS) {
            composite.encodeNullableSerializableElement(d, 2, StringSerializer, value.forceUpdateIOS)
        }
        val commingSoonNotificationDefault = composite.shouldEncodeElementDefault(d, 3)
        val writeCommingSoonNotification = commingSoonNotificationDefault || value.commingSoonNotification != null
        if (writeCommingSoonNotification) {
            composite.encodeNullableSerializableElement(d, 3, StringSerializer, value.commingSoonNotification)
        }
        val eventNotificationDefault = composite.shouldEncodeElementDefault(d, 4)
        val writeEventNotification = eventNotificationDefault || value.eventNotification != null
        if (writeEventNotification) {
            composite.encodeNullableSerializableElement(d, 4, StringSerializer, value.eventNotification)
        }
        val eventTLiveSLiveDefault = composite.shouldEncodeElementDefault(d, 5)
        val writeEventTLiveSLive = eventTLiveSLiveDefault || value.eventTLiveSLive != null
        if (writeEventTLiveSLive) {
            composite.encodeNullableSerializableElement(d, 5, StringSerializer, value.eventTLiveSLive)
        }
        val dayWithoutScheduleDefault = composite.shouldEncodeElementDefault(d, 6)
        val writeDayWithoutSchedule = dayWithoutScheduleDefault || value.dayWithoutSchedule != null
        if (writeDayWithoutSchedule) {
            composite.encodeNullableSerializableElement(d, 6, StringSerializer, value.dayWithoutSchedule)
        }
        val changeChannelToastMessageDefault = composite.shouldEncodeElementDefault(d, 7)
        // The test compares against the default text, not null, so a null toast message is written
        // as an explicit null. Decoding that input keeps null because its bit is set; leaving the
        // key out would decode back to the default text instead.
        val writeChangeChannelToastMessage = changeChannelToastMessageDefault || value.changeChannelToastMessage != "Próximamente disponible"
        if (writeChangeChannelToastMessage) {
            composite.encodeNullableSerializableElement(d, 7, StringSerializer, value.changeChannelToastMessage)
        }
        val itemScheduleEndedShareMessageDefault = composite.shouldEncodeElementDefault(d, 8)
        val writeItemScheduleEndedShareMessage = itemScheduleEndedShareMessageDefault || value.itemScheduleEndedShareMessage != null
        if (writeItemScheduleEndedShareMessage) {
            composite.encodeNullableSerializableElement(d, 8, StringSerializer, value.itemScheduleEndedShareMessage)
        }
        // Closes the structure opened at the top; all element writes must come before it.
        composite.endStructure(d)
    }


}
