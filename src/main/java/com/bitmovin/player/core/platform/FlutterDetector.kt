package com.bitmovin.player.core.platform

/**
 * Tells whether the player runs inside a Flutter app: through the SDK's own Flutter plugin (a
 * library module in the SDK's package, found by its generated BuildConfig) or through another one
 * (Flutter's engine alone is on the class path).
 */
internal object FlutterDetector {
    private const val OFFICIAL_PLUGIN_CLASS = "com.bitmovin.player.flutter.BuildConfig"
    private const val FLUTTER_ENGINE_CLASS = "io.flutter.embedding.engine.FlutterEngine"

    fun isOfficial(): Boolean = isClassPresent(OFFICIAL_PLUGIN_CLASS)

    fun isOther(): Boolean = !isOfficial() && isClassPresent(FLUTTER_ENGINE_CLASS)
}
