package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cds.favorites.RadioContentCache
import app.eventaccess.ui.AccessState
import fe.model.FESectionLayout

/**
 * The access state of a special-event section with access control: the cover, sign-in, allowed
 * or blocked state that its screen shows.
 */
class AccessViewModel {
    val accessState: LiveData<AccessState> = MutableLiveData()

    /** True when the signed-in user holds an authorization for the section's event. */
    suspend fun hasAccess(section: FESectionLayout): Boolean {
        val eventId = section.eventId?.toIntOrNull() ?: return false
        return RadioContentCache.hasAuthorizedId(listOf(eventId))
    }
}
