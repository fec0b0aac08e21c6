/*
 * Exposes ZoneSettings.timeZoneId as an unbound callable reference for reflective reads.
 */
package app.format

import kotlin.reflect.KCallable

internal val TimeZoneIdReference: KCallable<String?> = ZoneSettings::timeZoneId
