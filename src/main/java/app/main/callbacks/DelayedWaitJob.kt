/*
 * Loads RadioContentCache's authorized ids, returning once that load call finishes.
 */
package app.main.callbacks

import app.cds.favorites.RadioContentCache

internal suspend fun runDelayedWait() {
    RadioContentCache.loadAuthorizedIds()
}
