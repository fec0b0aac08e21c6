/*
 * Fetches one season of a series by series id and season id.
 */
package app.cds

class SeasonBySerieCall(private val context: CdsRepository, private val serieId: String, private val seasonId: String) {

    suspend operator fun invoke() = context.client.getSeasonBySerie(context.appId, context.sessionType, serieId, seasonId)
}
