package com.bitmovin.player.core.platform

/**
 * Tells whether the player runs inside a React Native app: through the SDK's own React Native
 * wrapper (a library module in the SDK's package, found by its generated BuildConfig) or through
 * another one (React Native's runtime alone is on the class path).
 */
internal object ReactNativeDetector {
    private const val OFFICIAL_WRAPPER_CLASS = "com.bitmovin.player.reactnative.BuildConfig"
    private const val REACT_NATIVE_CLASS = "com.facebook.react.bridge.ReactContext"

    fun isOfficial(): Boolean = isClassPresent(OFFICIAL_WRAPPER_CLASS)

    fun isOther(): Boolean = !isOfficial() && isClassPresent(REACT_NATIVE_CLASS)
}

internal fun isClassPresent(className: String): Boolean = try {
    Class.forName(className, false, ReactNativeDetector::class.java.classLoader)
    true
} catch (e: ClassNotFoundException) {
    false
} catch (e: LinkageError) {
    false
}
