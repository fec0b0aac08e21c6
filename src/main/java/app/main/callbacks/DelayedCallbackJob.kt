package app.main.callbacks

import app.cds.favorites.RadioContentCache

// Loads the favourite ids, then notifies the optional callback
internal suspend fun runDelayedCallback(callback: (() -> Unit)?) {
    RadioContentCache.loadFavouriteIds()
    // Runs only after the favourite ids load; if loading throws, it is skipped.
    callback?.invoke()
}
