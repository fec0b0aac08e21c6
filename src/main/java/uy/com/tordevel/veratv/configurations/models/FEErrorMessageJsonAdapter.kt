/*
 * Maps FEErrorMessage to a JSON object with five upper-case keys, each read or written through a
 * nullable delegate obtained from Moshi. fromJson clears one mask bit for each key found. It uses
 * the primary constructor only when all five keys appeared; otherwise the cached default-argument
 * constructor fills in the missing ones. toJson writes the five keys in a fixed order.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FEErrorMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FEErrorMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("AUTHREQ", "PREAUTH", "AUTHORD", "OTTEXTAUTH",
            "REGISTRADO")

    /**
     * Used for both AUTHREQ and PREAUTH, since both hold AuthReqMessage.
     */
    private val nullableAuthReqMessageAdapter:
        JsonAdapter<AuthReqMessage?> = moshi.adapter(AuthReqMessage::class.java, emptySet(),
            "authReq")

    private val nullableAuthOrdMessageAdapter:
        JsonAdapter<AuthOrdMessage?> = moshi.adapter(AuthOrdMessage::class.java, emptySet(),
            "authOrd")

    private val nullableOttExtAuthMessageAdapter: JsonAdapter<OttExtAuthMessage?> =
            moshi.adapter(OttExtAuthMessage::class.java, emptySet(), "ottExtAuth")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "registered")

    /**
     * Cached after the first reflective lookup, and volatile so other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FEErrorMessage>? = null

    /**
     * 36 = 21 prefix characters + 14 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FEErrorMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): FEErrorMessage {
        var authReq: AuthReqMessage? = null
        var preauth: AuthReqMessage? = null
        var authOrd: AuthOrdMessage? = null
        var ottExtAuth: OttExtAuthMessage? = null
        var registered: String? = null
        // Bits 0x01 to 0x10 track the five keys in options order, and all of them start set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are consumed and discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authReq = nullableAuthReqMessageAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    preauth = nullableAuthReqMessageAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    authOrd = nullableAuthOrdMessageAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    ottExtAuth = nullableOttExtAuthMessageAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    registered = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }
            }
        }
        reader.endObject()
        // Example: a body with only "REGISTRADO" gives mask = ~0x10, which differs from ~0x1f. The
        // else branch therefore runs, and bits 0x01 to 0x08 tell the constructor to use defaults
        // for the four message fields.
        return if (mask == 0x0000_001f.inv()) {
            FEErrorMessage(authReq, preauth, authOrd, ottExtAuth, registered)
        } else {
            val localConstructor = constructorRef ?: FEErrorMessage::class.java.getDeclaredConstructor(
                    AuthReqMessage::class.java, AuthReqMessage::class.java,
                    AuthOrdMessage::class.java, OttExtAuthMessage::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter that follows the mask.
            localConstructor.newInstance(authReq, preauth, authOrd, ottExtAuth, registered, mask,
                null)
        }
    }

    /**
     * Writing null requires nullSafe; without it, this throws NullPointerException before any
     * output.
     */
    override fun toJson(writer: JsonWriter, value: FEErrorMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("AUTHREQ")
        nullableAuthReqMessageAdapter.toJson(writer, value.authReq)
        writer.name("PREAUTH")
        nullableAuthReqMessageAdapter.toJson(writer, value.preauth)
        writer.name("AUTHORD")
        nullableAuthOrdMessageAdapter.toJson(writer, value.authOrd)
        writer.name("OTTEXTAUTH")
        nullableOttExtAuthMessageAdapter.toJson(writer, value.ottExtAuth)
        writer.name("REGISTRADO")
        nullableStringAdapter.toJson(writer, value.registered)
        writer.endObject()
    }
}
