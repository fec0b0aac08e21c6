/*
 * Converts UserProfile to and from a JSON object through Moshi, sending all four string fields
 * through one shared String adapter. fromJson matches each key by its index in options and records
 * which keys appeared in a bitmask. That mask decides whether the plain constructor runs or the
 * reflective defaults constructor does. toJson always writes all four keys in a fixed order. The
 * reflective constructor is looked up once and kept in constructorRef for later reads.
 */
package uy.com.tordevel.veratv.oidc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfile>() {
    /**
     * The index of each name here is the case number that selectName returns in fromJson, so the
     * order must match the when branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("phone_number", "family_name", "nickname",
            "email")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "phoneNumber")

    /**
     * Volatile so other threads see the cached constructor; if two threads look it up at once,
     * each stores the same constructor.
     */
    @Volatile
    var constructorRef: Constructor<UserProfile>? = null

    /**
     * 33 is the length of "GeneratedJsonAdapter(UserProfile)".
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("UserProfile").append(')') }

    override fun fromJson(reader: JsonReader): UserProfile {
        // Starts with every bit set; each key that is read clears its own bit (phone_number 0x1,
        // family_name 0x2, nickname 0x4, email 0x8), so a set bit means "use the default".
        var mask0 = -1
        reader.beginObject()
        var phoneNumber: String? = null
        var middleName: String? = null
        var name: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and clearing its bit again has no
            // effect; a JSON null for any known key throws instead of falling back to the default.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)

                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    middleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middleName", "family_name", reader)

                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "nickname", reader)

                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)

                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Only when all four low bits are cleared is the mask 0xfffffff0. For example, a body with
        // only email gives -1 and not 0x8 = 0xfffffff7, so the defaults path is taken.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserProfile(
                phoneNumber = phoneNumber as String,
                middleName = middleName as String,
                name = name as String,
                email = email as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef ?:
                UserProfile::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                };
            // The mask tells the synthetic constructor which arguments to replace with defaults;
            // the null fills the marker parameter.
            localConstructor.newInstance(phoneNumber, middleName, name, email, mask0, null)
        }
    }

    /**
     * A null value throws; nullable writing needs the nullSafe wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value_: UserProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("family_name")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
