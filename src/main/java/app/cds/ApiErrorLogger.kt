/*
 * Turns a failed CDS API call into a crash report: the ApiError fields are copied into a map under
 * fixed keys, and the map is reported under the "CDS" tag with a ContentTypeException.
 */
package app.cds

import app.errors.CrashReporter
import app.http.ContentTypeException
import uy.com.tordevel.cds.models.ApiError

class ApiErrorLogger(val owner: CdsRepository) : suspend (ApiError) -> Unit {

    override suspend fun invoke(apiError: ApiError) {
        // LinkedHashMap keeps insertion order, so the keys reach the reporter in the order written
        // below.
        val analyticsData: MutableMap<String, Any?> = LinkedHashMap()
        analyticsData["code"] = apiError.code.toString()
        analyticsData["APIResponseBody"] = apiError.responseBody
        analyticsData["APIRequestUrl"] = apiError.requestUrl
        analyticsData["APIRequestBody"] = apiError.requestBody
        analyticsData["description"] = apiError.customMessage
        CrashReporter.reportError(analyticsData,
            "CDS",
            ContentTypeException("Error al invocar api CDS"))
    }
}
