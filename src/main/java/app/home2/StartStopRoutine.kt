/*
 * Times a full home reload: config, rows, banners, optional favorites, all rows, store packages.
 */
package app.home2

import app.cds.AppConfigRepository

suspend fun HomeViewModel.startStopRoutine(keepAlive : Boolean) 
{
    renderTimer.start()
    currentPage = AppConfigRepository.loadConfig()
    rows.clear()
    refreshBannerStatuses()

    if ( keepAlive ) loadFavorites()
    loadAllRows()
    loadStorePackages()    
    renderTimer.stop()
}
