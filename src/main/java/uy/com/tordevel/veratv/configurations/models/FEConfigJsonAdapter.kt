/*
 * Reads and writes FEConfig as a JSON object with the seven keys in options, and uses the adapter
 * Moshi supplies for FEAppsConfig to handle the nested "apps" object. fromJson clears one mask bit
 * for each key it reads. It calls the primary constructor only when all seven keys appeared;
 * otherwise it uses the cached default-argument constructor. toJson writes all seven keys in a
 * fixed order.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FEConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FEConfig>() {
    /**
     * Indices 0 to 6 line up with the when branches and with mask bits 0x01 through 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apps",
            "lista_camaras",
            "lista_canales",
            "lista_radios",
            "fav_videos_list",
            "fav_channels_list",
            "fav_radios_list")

    /**
     * Resolved through Moshi, so whichever adapter is registered for FEAppsConfig handles the
     * nested object.
     */
    private val nullableFEAppsConfigAdapter: JsonAdapter<FEAppsConfig?> = moshi.adapter(
            FEAppsConfig::class.java, emptySet(), "apps")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "camerasList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "favoriteVideosId")

    @Volatile
    private var constructorRef: Constructor<FEConfig>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FEConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): FEConfig {
        var apps: FEAppsConfig? = null
        var camerasList: Int? = null
        var channelsList: Int? = null
        var radiosList: Int? = null
        var favVideosList: String? = null
        var favChannelsList: String? = null
        var favRadiosList: String? = null
        // Every bit starts set, and each key read clears its bit. A key given as JSON null still
        // counts as present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    apps = nullableFEAppsConfigAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    camerasList = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    channelsList = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    radiosList = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    favVideosList = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> {
                    favChannelsList = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0020.inv()
                }
                6 -> {
                    favRadiosList = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0040.inv()
                }
            }
        }
        reader.endObject()
        // ~0x7f means all seven bits were cleared. Example: a body with only "apps" and
        // "lista_canales" leaves mask = ~0x05, so the reflective path runs with bits 0x02 and 0x08
        // to 0x40 set. Because every default here is null, the result matches passing nulls.
        return if (mask == 0x0000_007f.inv()) {
            FEConfig(apps, camerasList, channelsList, radiosList,
                    favVideosList, favChannelsList, favRadiosList)
        } else {
            // Its parameters are the seven values, the int mask and a marker passed as null. The
            // lookup result is stored in the volatile constructorRef for later calls.
            val localConstructor = constructorRef ?: FEConfig::class.java.getDeclaredConstructor(
                    FEAppsConfig::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(apps, camerasList, channelsList, radiosList,
                    favVideosList, favChannelsList, favRadiosList, mask, null)
        }
    }

    /**
     * A null value throws, so callers must wrap the adapter with nullSafe. Null properties go
     * through the nullable delegates and may be dropped by the writer, depending on its
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: FEConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("apps")
        nullableFEAppsConfigAdapter.toJson(writer, value.apps)
        writer.name("lista_camaras")
        nullableIntAdapter.toJson(writer, value.camerasList)
        writer.name("lista_canales")
        nullableIntAdapter.toJson(writer, value.channelsList)
        writer.name("lista_radios")
        nullableIntAdapter.toJson(writer, value.radiosList)
        writer.name("fav_videos_list")
        nullableStringAdapter.toJson(writer, value.favoriteVideosId)
        writer.name("fav_channels_list")
        nullableStringAdapter.toJson(writer, value.favoriteChannelsId)
        writer.name("fav_radios_list")
        nullableStringAdapter.toJson(writer, value.favoritesRadiosListId)
        writer.endObject()
    }
}
