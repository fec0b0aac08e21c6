/*
 * Converts FEAppsConfig to and from any kotlinx.serialization format by hand, as a
 * GeneratedSerializer over a fixed list of sixteen optional, nullable elements. The descriptor
 * fixes each key's index. deserialize walks the indices the decoder reports, stores each value in
 * a local, sets bit 1 shl index, and then hands the mask and the locals to FEAppsConfig's
 * secondary constructor. serialize writes the same indices back in order and leaves out null
 * values unless the format asks for defaults. The descriptor, childSerializers, both methods and
 * the constructor's masks share one index order and must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Opt-in is required because GeneratedSerializer comes from the library's internal package.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FEAppsConfigSerializer : GeneratedSerializer<FEAppsConfig> {
    /**
     * The serial name string is independent of the Kotlin package of FEAppsConfig, and formats
     * that record or check type names see this string.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEAppsConfig") {
            // Element order is index order: this first element is index 0 and bit 0x1 in
            // deserialize, and each following element adds one to the index and doubles the bit.
            // isOptional = true lets the key be missing from the input, in which case its value
            // stays null.
            element("banner_onboarding_mobile", Int.serializer().nullable.descriptor, isOptional = true)
            element("limite_bitrate_ahorro_datos", Int.serializer().nullable.descriptor, isOptional = true)
            element("forzar_actualizacion_version_android", String.serializer().nullable.descriptor, isOptional = true)
            element("forzar_actualizacion_version_iOS", String.serializer().nullable.descriptor, isOptional = true)
            element("forzar_actualizacion_version_androidtv", String.serializer().nullable.descriptor, isOptional = true)
            element("rango_recordatorio_inicio", Int.serializer().nullable.descriptor, isOptional = true)
            element("rango_recordatorio_fin", Int.serializer().nullable.descriptor, isOptional = true)
            element("content_limit", Int.serializer().nullable.descriptor, isOptional = true)
            element("splash_icono", String.serializer().nullable.descriptor, isOptional = true)
            element("splash_icono_iOS", String.serializer().nullable.descriptor, isOptional = true)
            element("splash_color_gradiente_fondo_inicio", String.serializer().nullable.descriptor, isOptional = true)
            element("splash_color_gradiente_fondo_fin", String.serializer().nullable.descriptor, isOptional = true)
            // Index 12 nests FELiteConfig through its own serializer, and the nullable form
            // accepts an explicit null in the input.
            element("lite", FELiteConfigSerializer.nullable.descriptor, isOptional = true)
            element("tostada_lenta_cambio_canal_androidtv", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("url_verificacion_login_dispositivo", String.serializer().nullable.descriptor, isOptional = true)
            // Index 15 is the last, so a seventeenth element would need bit 0x10000 plus a
            // matching branch, constructor parameter and mask.
            element("mostrar_temperatura_camaras", Boolean.serializer().nullable.descriptor, isOptional = true)
        }

    /**
     * Lists one serializer per element index in the same order as the descriptor. The library can
     * query these per element, so an entry out of order would give the wrong type for its index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        FELiteConfigSerializer.nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
    )

    /**
     * Each local starts as null, so any key absent from the input leaves that field null, which
     * matches the class defaults.
     */
    override fun deserialize(decoder: Decoder): FEAppsConfig {
        var onboardingBanner: Int? = null
        var bitrateLimit: Int? = null
        var forceUpdateVersionAndroid: String? = null
        var forceUpdateVersioniOS: String? = null
        var forceUpdateVersionAndroidTV: String? = null
        var reminderRangeStart: Int? = null
        var reminderRangeEnd: Int? = null
        var contentLimit: Int? = null
        var splashIcon: String? = null
        var splashIconiOS: String? = null
        var splashBackgroundColorGradientStart: String? = null
        var splashBackgroundColorGradientEnd: String? = null
        var liteConfig: FELiteConfig? = null
        var changeChannelLongToast: Boolean? = null
        var loginDeviceUrlVerification: String? = null
        var showCameraTemperature: Boolean? = null

        // Opens the object for this descriptor, so the decoder reports incoming keys as the
        // indices declared above.
        val input = decoder.beginStructure(descriptor)
        // Collects one bit per element index seen. For example, input with only content_limit and
        // lite ends with 0x80 or 0x1000, which is 0x1080.
        var bitField0 = 0
        var index = 0
        // index starts at 0 only so that the loop is entered. Each pass asks the decoder for the
        // next element, and the DECODE_DONE branch leaves once the input for this object ends.
        outer@ while (index != DECODE_DONE) {
            index = input.decodeElementIndex(descriptor)
            // Indices 0 to 15 match the descriptor, and any other index the decoder reports throws
            // UnknownFieldException.
            when (index) {
                DECODE_DONE -> break@outer
                0 -> {
                    // The current value is passed as the previous value for the decoder to use if
                    // the key repeats, and a repeated key decodes again over it. An explicit null
                    // decodes to null but still sets the bit, which gives the same result as a
                    // clear bit, because a clear bit also yields null.
                    onboardingBanner = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), onboardingBanner)
                    bitField0 = bitField0 or 0x1
                }
                1 -> {
                    bitrateLimit = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), bitrateLimit)
                    bitField0 = bitField0 or 0x2
                }
                2 -> {
                    forceUpdateVersionAndroid = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), forceUpdateVersionAndroid)
                    bitField0 = bitField0 or 0x4
                }
                3 -> {
                    forceUpdateVersioniOS = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), forceUpdateVersioniOS)
                    bitField0 = bitField0 or 0x8
                }
                4 -> {
                    forceUpdateVersionAndroidTV = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), forceUpdateVersionAndroidTV)
                    bitField0 = bitField0 or 0x10
                }
                5 -> {
                    reminderRangeStart = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), reminderRangeStart)
                    bitField0 = bitField0 or 0x20
                }
                6 -> {
                    reminderRangeEnd = input.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), reminderRangeEnd)
                    bitField0 = bitField0 or 0x40
                }
                7 -> {
                    contentLimit = input.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), contentLimit)
                    bitField0 = bitField0 or 0x80
                }
                8 -> {
                    splashIcon = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), splashIcon)
                    bitField0 = bitField0 or 0x100
                }
                9 -> {
                    splashIconiOS = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), splashIconiOS)
                    bitField0 = bitField0 or 0x200
                }
                10 -> {
                    splashBackgroundColorGradientStart = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), splashBackgroundColorGradientStart)
                    bitField0 = bitField0 or 0x400
                }
                11 -> {
                    splashBackgroundColorGradientEnd = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), splashBackgroundColorGradientEnd)
                    bitField0 = bitField0 or 0x800
                }
                12 -> {
                    // The nested object is decoded by FELiteConfigSerializer. An explicit null
                    // yields null with bit 0x1000 still set.
                    liteConfig = input.decodeNullableSerializableElement(descriptor, 12, FELiteConfigSerializer, liteConfig)
                    bitField0 = bitField0 or 0x1000
                }
                13 -> {
                    changeChannelLongToast = input.decodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), changeChannelLongToast)
                    bitField0 = bitField0 or 0x2000
                }
                14 -> {
                    loginDeviceUrlVerification = input.decodeNullableSerializableElement(descriptor, 14, String.serializer(), loginDeviceUrlVerification)
                    bitField0 = bitField0 or 0x4000
                }
                15 -> {
                    showCameraTemperature = input.decodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), showCameraTemperature)
                    bitField0 = bitField0 or 0x8000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Reached only after DECODE_DONE, so the decoder can close the object. If an element
        // throws, the exception leaves the method before this call.
        input.endStructure(descriptor)

        // The secondary constructor nulls every field whose bit is clear. Each local is still null
        // when its bit is clear, so the mask does not change any value here.
        return FEAppsConfig(
            bitField0,
            onboardingBanner,
            bitrateLimit,
            forceUpdateVersionAndroid,
            forceUpdateVersioniOS,
            forceUpdateVersionAndroidTV,
            reminderRangeStart,
            reminderRangeEnd,
            contentLimit,
            splashIcon,
            splashIconiOS,
            splashBackgroundColorGradientStart,
            splashBackgroundColorGradientEnd,
            liteConfig,
            changeChannelLongToast,
            loginDeviceUrlVerification,
            showCameraTemperature,
        )
    }

    /**
     * Writes elements in index order, each only when it holds a value or when the format asks for
     * defaults to be encoded. With default settings, a config holding only bitrateLimit = 3 writes
     * just limite_bitrate_ahorro_datos. Reading that back gives an equal object, because every
     * omitted key decodes to null.
     */
    override fun serialize(encoder: Encoder, value: FEAppsConfig) {
        val output = encoder.beginStructure(descriptor)
        // null is every field's default, so a null value is skipped unless defaults are requested,
        // in which case an explicit null is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.onboardingBanner != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.onboardingBanner)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.bitrateLimit != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.bitrateLimit)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.forceUpdateVersionAndroid != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.forceUpdateVersionAndroid)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.forceUpdateVersioniOS != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.forceUpdateVersioniOS)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.forceUpdateVersionAndroidTV != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.forceUpdateVersionAndroidTV)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.reminderRangeStart != null) {
            output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.reminderRangeStart)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.reminderRangeEnd != null) {
            output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.reminderRangeEnd)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.contentLimit != null) {
            output.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.contentLimit)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.splashIcon != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.splashIcon)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.splashIconiOS != null) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.splashIconiOS)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.splashBackgroundColorGradientStart != null) {
            output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.splashBackgroundColorGradientStart)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.splashBackgroundColorGradientEnd != null) {
            output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.splashBackgroundColorGradientEnd)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.liteConfig != null) {
            // Uses FELiteConfigSerializer, the same serializer that decoding uses, so both
            // directions share the nested format.
            output.encodeNullableSerializableElement(descriptor, 12, FELiteConfigSerializer, value.liteConfig)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.changeChannelLongToast != null) {
            output.encodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), value.changeChannelLongToast)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.loginDeviceUrlVerification != null) {
            output.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.loginDeviceUrlVerification)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.showCameraTemperature != null) {
            output.encodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), value.showCameraTemperature)
        }
        // Closes the object opened by beginStructure, so every element must be written before this
        // call.
        output.endStructure(descriptor)
    }
}
