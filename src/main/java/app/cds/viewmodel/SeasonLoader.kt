/*
 * Loads one season of a series by both ids and publishes it as a loaded season, or as a no-season
 * state when the fetch returns null.
 */
package app.cds.viewmodel

import app.action.NoSeason
import app.action.SeasonLoaded
import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsTemporada

internal class SeasonLoader(
    private val seriesId: String,
    private val seasonId: String,
    private val repository: ContentViewModel
) {
    suspend operator fun invoke() {
        val season = (CdsRepository.instance ?: throw Exception("CdsClient not initialized")).fetchContentData(seriesId, seasonId)
        repository.state.value = season?.let { SeasonLoaded(it as CdsTemporada) } ?: NoSeason()
    }
}
