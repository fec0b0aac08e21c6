/*
 * Converts FEAppsConfig to and from a JSON object whose ten keys are listed in options. fromJson
 * reads each known key through a per-type delegate adapter obtained from Moshi when the adapter is
 * built, and records which keys appeared in a bitmask. If every key appeared, it calls the primary
 * constructor directly; otherwise it calls Kotlin's default-argument constructor, found by
 * reflection and cached in constructorRef. toJson writes all ten keys in a fixed order through the
 * same delegates.
 */
package uy.com.tordevel.veratv.configurations.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FEAppsConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FEAppsConfig>() {
    /**
     * Indices 0 to 9 here match the when branches in fromJson and the bit positions cleared in
     * mask, so reordering this list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner_onboarding_mobile",
            "limite_bitrate_ahorro_datos", "forzar_actualizacion_version_android",
            "content_limit", "rango_recordatorio_fin", "rango_recordatorio_inicio",
            "splash_icono", "splash_color_gradiente_fondo_inicio",
            "splash_color_gradiente_fondo_fin", "lite")

    /**
     * This one Int delegate serves banner_onboarding_mobile, content_limit and both reminder-range
     * keys.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "bannerOnboarding")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "bitrateLimit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "forceUpdateVersion")

    private val nullableFELiteModeConfigAdapter: JsonAdapter<FELiteModeConfig?> =
            moshi.adapter(FELiteModeConfig::class.java, emptySet(), "liteMode")

    /**
     * Holds the default-argument constructor after its first lookup. If several threads make their
     * first call at once, the lookup may run more than once, and each run yields an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FEAppsConfig>? = null

    /**
     * Capacity 34 equals the label's length: 21 characters for the prefix, 12 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FEAppsConfig").append(')') }

    override fun fromJson(reader: JsonReader): FEAppsConfig {
        var bannerOnboarding: Int? = null
        var bitrateLimit: Long? = null
        var forceUpdateVersion: String? = null
        var contentLimit: Int? = null
        var rangoRecordatorioFin: Int? = null
        var rangoRecordatorioInicio: Int? = null
        var splashIcono: String? = null
        var gradientBgStart: String? = null
        var gradientBgEnd: String? = null
        var liteMode: FELiteModeConfig? = null

        // All 32 bits start set, and each key read clears its own bit. A bit still set in the low
        // ten means that parameter never appeared and should take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed instead of the
                    // default. If a key is repeated, the later value overwrites the earlier one.
                    bannerOnboarding = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    bitrateLimit = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    forceUpdateVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    contentLimit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    rangoRecordatorioFin = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> {
                    rangoRecordatorioInicio = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0020.inv()
                }
                6 -> {
                    splashIcono = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0040.inv()
                }
                7 -> {
                    gradientBgStart = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0080.inv()
                }
                8 -> {
                    gradientBgEnd = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0100.inv()
                }
                9 -> {
                    liteMode = nullableFELiteModeConfigAdapter.fromJson(reader)
                    mask = mask and 0X0000_0200.inv()
                }
            }
        }
        reader.endObject()
        // When every key is present, mask equals ~0x3ff and all values go straight to the primary
        // constructor. Example: a body with only content_limit and lite gives mask = -1 and ~0x8
        // and ~0x200 = ~0x208, so the else branch runs and bits 0 to 2 and 4 to 8 select defaults
        // for the other eight parameters.
        return if (mask == 0x0000_03ff.inv()) {

            FEAppsConfig(
                bannerOnboarding, bitrateLimit, forceUpdateVersion, contentLimit,
                rangoRecordatorioFin, rangoRecordatorioInicio, splashIcono, gradientBgStart,
                gradientBgEnd, liteMode)
        } else {
            // The default-argument constructor takes the ten values, then the int mask, then a
            // marker parameter that is passed as null.
            val localConstructor = constructorRef ?: FEAppsConfig::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Long::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, FELiteModeConfig::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            val result = localConstructor.newInstance(
                    bannerOnboarding, bitrateLimit, forceUpdateVersion, contentLimit,
                    rangoRecordatorioFin, rangoRecordatorioInicio, splashIcono, gradientBgStart,
                    gradientBgEnd, liteMode, mask, null)
            result
        }
    }

    /**
     * A null top-level value throws, so callers must wrap the adapter with nullSafe. Null
     * properties go through the nullable delegates, and the writer's serializeNulls setting
     * decides whether they are written or dropped.
     */
    override fun toJson(writer: JsonWriter, value: FEAppsConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("banner_onboarding_mobile")
        nullableIntAdapter.toJson(writer, value.bannerOnboarding)
        writer.name("limite_bitrate_ahorro_datos")
        nullableLongAdapter.toJson(writer, value.bitrateLimit)
        writer.name("forzar_actualizacion_version_android")
        nullableStringAdapter.toJson(writer, value.forceUpdateVersion)
        writer.name("content_limit")
        nullableIntAdapter.toJson(writer, value.contentLimit)
        writer.name("rango_recordatorio_fin")
        nullableIntAdapter.toJson(writer, value.endReminderRange)
        writer.name("rango_recordatorio_inicio")
        nullableIntAdapter.toJson(writer, value.starReminderRange)
        writer.name("splash_icono")
        nullableStringAdapter.toJson(writer, value.splashLogo)
        writer.name("splash_color_gradiente_fondo_inicio")
        nullableStringAdapter.toJson(writer, value.gradientStart)
        writer.name("splash_color_gradiente_fondo_fin")
        nullableStringAdapter.toJson(writer, value.gradientEnd)
        writer.name("lite")
        nullableFELiteModeConfigAdapter.toJson(writer, value.liteMode)
        writer.endObject()
    }
}
