package com.bitmovin.player.base.internal.util

import android.os.Build

/** What the SDK reads about the device and OS it runs on. */
object EnvironmentUtil {
    @JvmStatic
    fun getBuildSdkInt(): Int = Build.VERSION.SDK_INT

    /** The same value for Kotlin callers that read it as a property. */
    @get:JvmName("buildSdkIntValue")
    val buildSdkInt: Int
        get() = getBuildSdkInt()

    @JvmStatic
    fun getDeviceName(): String? = Build.DEVICE

    @JvmStatic
    fun getModelName(): String? = Build.MODEL

    @JvmStatic
    fun getPlatformVersion(): String? = Build.VERSION.RELEASE

    /** Whether the system is a debuggable build (eng or userdebug), where WebView debugging may be on. */
    @JvmStatic
    fun isDebuggable(): Boolean = Build.TYPE == "eng" || Build.TYPE == "userdebug"

    @JvmStatic
    fun getEnvironmentDescription(): String =
        "Android ${getPlatformVersion()} (API ${getBuildSdkInt()}), ${Build.MANUFACTURER} ${getModelName()} (${getDeviceName()})"
}
