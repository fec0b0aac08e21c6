/*
 * Holds one shared ZoneSettings built from fresh sources and all-null name settings.
 */
package app.format

object DefaultConfig {
    @JvmField
    val defaultConfig = ZoneSettings(
        ZoneIdSource(),
        ZoneOffsetSource(),
        ZoneNameSpec(null, null, null, null),
        null
    )
}
