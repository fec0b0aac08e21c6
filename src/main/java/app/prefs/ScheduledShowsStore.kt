/*
 * Stores the set of scheduled shows in SharedPreferences and publishes every change through a
 * shared flow.
 */
package app.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ScheduledShowsStore(val preferences: SharedPreferences) {
    fun isPushEnabled(): Boolean {
        return preferences.getBoolean("push_enabled", false)
    }

    fun getScheduledShows(): MutableSet<String>? {
        // The set is copied because SharedPreferences' returned set must not be changed.
        return preferences.getStringSet("scheduled_shows", emptySet())?.toMutableSet()
    }

    /**
     * Returns true when the item is scheduled after the toggle, and false when it was removed or
     * no set could be read.
     */
    fun toggleScheduledShow(item: String): Boolean {
        return getScheduledShows()?.let { scheduledShows ->
            if (scheduledShows.contains(item)) {
                scheduledShows.remove(item)
            } else {
                scheduledShows.add(item)
            }
            preferences.edit()
                .putStringSet("scheduled_shows", scheduledShows)
                .apply()
            // Emits the new full set after saving it.
            scheduleEvents.tryEmit(scheduledShows)
            scheduledShows.contains(item)
        } == true
    }

    companion object {
        /**
         * Shared by all instances; replay 1 gives new collectors the latest set, and DROP_OLDEST
         * means tryEmit never fails.
         */
        val scheduleEvents = MutableSharedFlow<Set<String>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
}
