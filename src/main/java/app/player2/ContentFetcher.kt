/*
 * Fetches the event contents for a date and treats an empty list as a failure with no message.
 */
package app.player2

import app.cds.CdsRepository
import java.util.Date

class ContentFetcher {

    suspend fun fetchContent(date: Date): Result<List<Any?>> {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val result = client.fetchEventContents(date)

        return if (result.isEmpty()) Result.failure(Exception()) else Result.success(result)
    }
}
