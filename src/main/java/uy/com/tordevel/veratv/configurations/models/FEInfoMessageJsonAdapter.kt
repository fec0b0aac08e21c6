/*
 * Converts FEInfoMessage to and from JSON by hand, matching keys against a prebuilt options table
 * and reading every value with one shared String? adapter. fromJson records in a bitmask which
 * keys it saw. If all were seen it uses the plain constructor; otherwise it uses Kotlin's
 * synthetic defaults constructor, found by reflection and cached. toJson writes the same five keys
 * in the same order, so its output reads back into an equal object.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FEInfoMessageJsonAdapter(moshi: Moshi) : JsonAdapter<FEInfoMessage>() {

    /**
     * selectName returns an index into this list, so cases 0 to 4 in fromJson and their mask bits
     * must stay in step with this order.
     */
    private val options = JsonReader.Options.of(
        "forzar_actualizacion",
        "notificacion_proximamente",
        "notificacion_evento",
        "forzar_actualizacion_mensaje_android",
        "dia_sin_agenda_mensaje",
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "forceUpdate",
    )

    /**
     * Cached after the first lookup; two threads may both do the lookup, which just repeats the
     * same work.
     */
    @Volatile
    private var constructorRef: Constructor<FEInfoMessage>? = null

    override fun fromJson(reader: JsonReader): FEInfoMessage {
        reader.beginObject()

        var forceUpdate: String? = null
        var comingSoonNotification: String? = null
        var eventNotification: String? = null
        var forceUpdateMessage: String? = null
        var emptyAgendaMessage: String? = null
        // Starts with every bit set, and reading key n clears bit n. A bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that appears twice keeps the last value. A JSON null still clears the
                    // bit, so null is passed rather than the default.
                    forceUpdate = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    comingSoonNotification = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    eventNotification = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    forceUpdateMessage = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    emptyAgendaMessage = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()

        // All five bits cleared: every property was read, so no defaults are needed
        if (mask == -32) {
            // Worked number: -1 with bits 1, 2, 4, 8 and 16 cleared is -1 and not 31, which is
            // -32.
            return FEInfoMessage(
                forceUpdate = forceUpdate,
                comingSoonNotification = comingSoonNotification,
                eventNotification = eventNotification,
                forceUpdateMessage = forceUpdateMessage,
                emptyAgendaMessage = emptyAgendaMessage,
            )
        }

        // Only reached when a key is missing. For example, reading just forzar_actualizacion
        // leaves mask -2, so the other four parameters take their defaults. The trailing Int and
        // marker parameters select the synthetic constructor.
        val localConstructor: Constructor<FEInfoMessage> = constructorRef ?: FEInfoMessage::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The final null fills the marker slot, which only distinguishes the synthetic signature.
        return localConstructor.newInstance(
            forceUpdate,
            comingSoonNotification,
            eventNotification,
            forceUpdateMessage,
            emptyAgendaMessage,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FEInfoMessage?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("forzar_actualizacion")
        stringAdapter.toJson(writer, value_.forceUpdate)
        writer.name("notificacion_proximamente")
        stringAdapter.toJson(writer, value_.comingSoonNotification)
        writer.name("notificacion_evento")
        stringAdapter.toJson(writer, value_.eventNotification)
        writer.name("forzar_actualizacion_mensaje_android")
        stringAdapter.toJson(writer, value_.forceUpdateMessage)
        writer.name("dia_sin_agenda_mensaje")
        stringAdapter.toJson(writer, value_.emptyAgendaMessage)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is the exact length of GeneratedJsonAdapter(FEInfoMessage): 21 + 13 + 1
        // characters.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("FEInfoMessage")
            append(')')
        }
    }
}
