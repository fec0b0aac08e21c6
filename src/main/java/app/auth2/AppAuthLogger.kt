/*
 * Writes messages, with an optional stack trace, to the Android log under the "AppAuth" tag, and
 * drops any whose priority is below the level set at construction. The no-argument constructor
 * takes that level from Log.isLoggable. The companion keeps one shared instance, made on the first
 * getInstance call, and debug logs through it.
 */
package app.auth2

import android.util.Log
import app.collections3.ListHolder
import app.format.Describable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AppAuthLogger(@JvmField val level: Int, @JvmField val mode: Int) : Describable, ReadOnlyProperty<ListHolder, Any?> {

    constructor() : this(computeLevel(), 0)

    constructor(source: kotlin.reflect.KClass<*>, level: Int) : this(level, 3)

    override fun describe(): String {
        return when (mode) {
            1 -> "expected at least $level digits"
            else -> "expected at most $level digits"
        }
    }

    fun log(level: Int, e: Exception?, msg: String, vararg args: Any?) {
        // A call is dropped when its priority is below this.level: with level 4, DEBUG (3) is
        // skipped and INFO (4) is written.
        if (this.level > level) {
            // skip, level is too verbose
            return
        }

        var message = msg
        // Formatting runs only when arguments are given, so a message that contains % but has no
        // arguments is logged as written.
        if (args.isNotEmpty()) {
            message = java.lang.String.format(msg, *args)
        }
        Log.println(level, "AppAuth", if (e != null) message + "\n" + Log.getStackTraceString(e) else message)
    }

    override operator fun getValue(thisRef: ListHolder, property: KProperty<*>): Any? {
        return thisRef.list[level]
    }

    companion object {
        @JvmField
        var instance: AppAuthLogger? = null

        @JvmStatic
        fun debug(msg: String, vararg args: Any?) {
            getInstance().log(Log.DEBUG, null, msg, *args)
        }

        @Synchronized
        @JvmStatic
        fun getInstance(): AppAuthLogger {
            // The method is @Synchronized, so concurrent first calls create at most one instance
            // through this path.
            if (instance == null) {
                instance = AppAuthLogger()
            }
            return instance!!
        }

        // Lowest priority that is still loggable for the "AppAuth" tag
        private fun computeLevel(): Int {
            // Example: if priorities 4 to 7 are loggable but 3 is not, i stops at 3 and the result
            // is 4. If 7 itself is not loggable, the result is 8 and log() drops every call.
            var i = 7
            while (i >= 2 && Log.isLoggable("AppAuth", i)) {
                i--
            }
            return i + 1
        }
    }
}
