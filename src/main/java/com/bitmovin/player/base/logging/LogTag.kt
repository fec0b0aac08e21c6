package com.bitmovin.player.base.logging

import android.os.Build
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import kotlin.reflect.KClass

class LogTag(source: KClass<*>) {
    /**
     * Frames from these two classes are skipped when looking for the caller; a null qualified name
     * matches nothing.
     */
    private val tags: List<String?> = listOf(
        LogTag::class.qualifiedName,
        source.qualifiedName
    )

    // The first stack frame that belongs neither to this class nor to the source class is the caller.
    fun getCallerTag(): String = Throwable().stackTrace
        .first { it.className !in tags }
        .toTag()

    private fun StackTraceElement.toTag(): String {
        // Simple class name, e.g. "a.b.Foo" gives "Foo".
        var tag = className.substringAfterLast('.')
        val matcher = TagPattern.get().matcher(tag)
        if (matcher.find()) {
            tag = matcher.replaceAll("")
        }
        // Log tags are limited to 23 characters below API 26.
        return if (tag.length > 23 && EnvironmentUtil.getBuildSdkInt() < Build.VERSION_CODES.O) tag.take(23) else tag
    }
}
