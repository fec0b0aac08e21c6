/*
 * Holds the app-wide remote configuration read from a payload whose keys are the names in the
 * @SerialName annotations, with every field nullable and defaulting to null. Decoding goes through
 * FEAppsConfigSerializer, which gathers the values, records the keys it saw in an Int bit mask and
 * calls the public secondary constructor, which passes on only the values whose bit is set.
 */
package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization uses FEAppsConfigSerializer instead of a generated serializer, so adding, removing
 * or reordering a property means changing that serializer's descriptor, childSerializers,
 * deserialize and serialize, plus the masks below, all together. Bit n (value 1 shl n) belongs to
 * the n-th property in declaration order, counting from zero: onboardingBanner is 0x1, liteConfig
 * is 0x1000 and showCameraTemperature is 0x8000. A mask of 0x1080 keeps only contentLimit and
 * liteConfig, and a mask of 0 gives an all-null config whatever the arguments hold. The primary
 * constructor is internal, so code outside the module builds instances through the secondary one.
 */
@Serializable(with = FEAppsConfigSerializer::class)
data class FEAppsConfig internal constructor(

    @SerialName("banner_onboarding_mobile")
    val onboardingBanner: Int? = null,

    @SerialName("limite_bitrate_ahorro_datos")
    val bitrateLimit: Int? = null,

    @SerialName("forzar_actualizacion_version_android")
    val forceUpdateVersionAndroid: String? = null,

    @SerialName("forzar_actualizacion_version_iOS")
    val forceUpdateVersioniOS: String? = null,

    @SerialName("forzar_actualizacion_version_androidtv")
    val forceUpdateVersionAndroidTV: String? = null,

    @SerialName("rango_recordatorio_inicio")
    val reminderRangeStart: Int? = null,

    @SerialName("rango_recordatorio_fin")
    val reminderRangeEnd: Int? = null,

    @SerialName("content_limit")
    val contentLimit: Int? = null,

    @SerialName("splash_icono")
    val splashIcon: String? = null,

    @SerialName("splash_icono_iOS")
    val splashIconiOS: String? = null,

    @SerialName("splash_color_gradiente_fondo_inicio")
    val splashBackgroundColorGradientStart: String? = null,

    @SerialName("splash_color_gradiente_fondo_fin")
    val splashBackgroundColorGradientEnd: String? = null,

    @SerialName("lite")
    val liteConfig: FELiteConfig? = null,

    @SerialName("tostada_lenta_cambio_canal_androidtv")
    val changeChannelLongToast: Boolean? = null,

    @SerialName("url_verificacion_login_dispositivo")
    val loginDeviceUrlVerification: String? = null,

    @SerialName("mostrar_temperatura_camaras")
    val showCameraTemperature: Boolean? = null
) {
    // Each bit of seenFields marks a decoded element; fields whose bit is unset stay null.
    constructor(
        seenFields: Int,
        onboardingBanner: Int?,
        bitrateLimit: Int?,
        forceUpdateVersionAndroid: String?,
        forceUpdateVersioniOS: String?,
        forceUpdateVersionAndroidTV: String?,
        reminderRangeStart: Int?,
        reminderRangeEnd: Int?,
        contentLimit: Int?,
        splashIcon: String?,
        splashIconiOS: String?,
        splashBackgroundColorGradientStart: String?,
        splashBackgroundColorGradientEnd: String?,
        liteConfig: FELiteConfig?,
        changeChannelLongToast: Boolean?,
        loginDeviceUrlVerification: String?,
        showCameraTemperature: Boolean?
    ) : this(
        if ((seenFields and 0x1) == 0) null else onboardingBanner,
        if ((seenFields and 0x2) == 0) null else bitrateLimit,
        if ((seenFields and 0x4) == 0) null else forceUpdateVersionAndroid,
        if ((seenFields and 0x8) == 0) null else forceUpdateVersioniOS,
        if ((seenFields and 0x10) == 0) null else forceUpdateVersionAndroidTV,
        if ((seenFields and 0x20) == 0) null else reminderRangeStart,
        if ((seenFields and 0x40) == 0) null else reminderRangeEnd,
        if ((seenFields and 0x80) == 0) null else contentLimit,
        if ((seenFields and 0x100) == 0) null else splashIcon,
        if ((seenFields and 0x200) == 0) null else splashIconiOS,
        if ((seenFields and 0x400) == 0) null else splashBackgroundColorGradientStart,
        if ((seenFields and 0x800) == 0) null else splashBackgroundColorGradientEnd,
        if ((seenFields and 0x1000) == 0) null else liteConfig,
        if ((seenFields and 0x2000) == 0) null else changeChannelLongToast,
        if ((seenFields and 0x4000) == 0) null else loginDeviceUrlVerification,
        if ((seenFields and 0x8000) == 0) null else showCameraTemperature
    )
}
