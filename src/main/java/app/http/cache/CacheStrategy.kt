package app.http.cache

import app.lifecycle.Clock
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.seconds
import okhttp3.Request
import okhttp3.internal.http.toHttpDateOrNull

/**
 * A header name and its parsed value are kept together, so a condition can resend the original
 * text.
 */
class CacheStrategy(
    /** The request to satisfy.  */
    val request: Request,

    /** The cached response to return or validate; or null if there is none.  */
    val cacheResponse: ExecutionState?) {

    private var servedDateString: String? = null

    var etag: String? = null
    var receivedResponseMillis: Long = 0L
    var sentRequestMillis: Long = 0L
    var expires: Date? = null
    var servedDate: Date? = null
    /**
     * -1 means there was no usable Age header.
     */
    var ageSeconds = -1
    var lastModified: Date? = null
    var lastModifiedString: String? = null


init {
    if (cacheResponse != null) {
        sentRequestMillis = cacheResponse.sentRequestAtMillis
        receivedResponseMillis = cacheResponse.receivedResponseAtMillis
        val headers = cacheResponse.responseHeaders
        val size: Int = headers.size
        for (i in 0 until size) {
            var fieldName = headers.name(i)

            val d = "Date"
            when {
                // Header names are matched case-insensitively.
                fieldName.equals(d, true) -> {
                    servedDate = headers[d].parseRfc1123Date()
                    servedDateString = headers.value(i)
                }
                fieldName.equals("Expires", true) -> {
                    expires = headers["Expires"].parseRfc1123Date()
                }
                fieldName.equals("Last-Modified", true) -> {
                    lastModified = headers["Last-Modified"].parseRfc1123Date()
                    lastModifiedString = headers.value(i)
                }
                fieldName.equals("ETag", true) -> {
                    etag = headers.value(i)
                }
                fieldName.equals("Age", true) -> {
                    // Clamped to a non-negative int; -1 when the value is not a number.
                    val age = headers.value(i).toLongOrNull()
                    ageSeconds = if (age != null) {
                        when {
                            age > Int.MAX_VALUE -> Int.MAX_VALUE
                            age < 0L -> 0
                            else -> age.toInt()
                        }
                    } else {
                        -1
                    }
                }

            }
        }
    }
}

    private fun String?.parseRfc1123Date(): Date? {
        if(this.isNullOrEmpty())
            return null
        return toHttpDateOrNull()
    }

    /** Returns a strategy to satisfy [request] using [cacheResponse].  */
fun computeCandidate(): CacheCandidate {
    // No cached response.
    if (cacheResponse == null) {
        // In CacheCandidate the first value is the network request and the second the cached response.
        // Request only means network, cache only means serve the cache, and both means a
        // conditional request.
        return CacheCandidate(request, null)
    }

    // Drop the cached response if it was not received over TLS but the request is HTTPS.
    if (request.url.isHttps
        && !cacheResponse.isTls) {

        return CacheCandidate(request, null)

    }
    // If this response shouldn't have been stored, it should never be used as a response source.
    if (!isCacheableResponse(response = cacheResponse, request = request)) {
        return CacheCandidate(request, null)
    }
    val requestCaching = request.cacheControl
    // A request with no-cache, or with its own If-Modified-Since or If-None-Match, goes to the
    // network untouched.
    if (requestCaching.noCache || isConditional(request)) {
        return CacheCandidate(request, null)
    }

    val responseCaching = cacheResponse.cacheControl

    val ageMillis = cacheResponseAge()
    var freshMillis = computeFreshnessLifetime()

    if (requestCaching.maxAgeSeconds != -1) {
        freshMillis =
            min(freshMillis, requestCaching.maxAgeSeconds.seconds.inWholeMilliseconds)
    }

    var minFreshMillis: Long = 0
    if (requestCaching.minFreshSeconds != -1) {
        minFreshMillis = requestCaching.minFreshSeconds.seconds.inWholeMilliseconds
    }

    var maxStaleMillis: Long = 0

    val maxStaleSeconds = requestCaching.maxStaleSeconds
     // must-revalidate cancels max-stale, so stale responses are never served.
     if(!responseCaching.mustRevalidate && maxStaleSeconds!= -1) {
     maxStaleMillis = maxStaleSeconds.seconds.inWholeMilliseconds
    }

    // Example: max-age 60 s, age 50 s, min-fresh 20 s gives 70 ≥ 60, so not fresh. Adding
    // max-stale 30 s gives 70 < 90, so the cache is served.
    if ((!responseCaching.noCache) && ageMillis + minFreshMillis < freshMillis + maxStaleMillis) {
        return CacheCandidate(null, cacheResponse)
    }

    // Find a condition to add to the request. If the condition is satisfied, the response body
    // will not be transmitted.
    val conditionName: String
    val conditionValue: String?

    if (etag != null) {
        conditionName = "If-None-Match"
        conditionValue = etag
    } else if (lastModified != null) {
        conditionName = "If-Modified-Since"
        // lastModifiedString and servedDateString are set together with their dates, so the value
        // is non-null here.
        conditionValue = lastModifiedString
    } else if (servedDate != null) {
        conditionName = "If-Modified-Since"
        conditionValue = servedDateString
    } else {
        // With no validator, the cached response is discarded and a plain network request is made.
        return CacheCandidate(request, null)
    }

    val conditionalRequest = request.newBuilder().header(conditionName, conditionValue!!).build()
    return CacheCandidate(conditionalRequest, cacheResponse)
}

    /**
     * Returns the number of milliseconds that the response was fresh for, starting from the served
     * date.
     */
    private fun computeFreshnessLifetime(): Long {
        val responseCaching = cacheResponse!!.cacheControl
        if (responseCaching.maxAgeSeconds != -1) {
            return responseCaching.maxAgeSeconds.seconds.inWholeMilliseconds
        } else if (expires != null) { val extra = servedDate?.time ?: receivedResponseMillis
            // Expiry is measured from the served date, or from the receive time when there is no
            // Date header. A past expiry gives 0.
            val delta = expires!!.time - extra
            return if (delta > 0) delta else 0
        } else if (lastModified != null && request.url.query == null) {
            // Heuristic: a tenth of the time between the last modification and the served date.
            val delta = (servedDate?.time ?: sentRequestMillis) - lastModified!!.time
            // Example: served 100 days after the last modification gives 10 days of freshness.
            // URLs with a query get none.
            return if (delta > 0) delta / 10 else 0
        }
        return 0
    }

    /**
     * Returns the current age of the response, in milliseconds.
     */
    private fun cacheResponseAge(): Long {
        val apparentReceivedAge = if (servedDate != null)
            max(0L, receivedResponseMillis - servedDate!!.time)
        else
            0L

        val receivedAge = if (ageSeconds != -1) {
            // Example: received 2 s after serving with Age 5 s gives 5 s. Adding a 1 s round trip
            // and 10 s in cache gives 16 s.
            max(apparentReceivedAge, ageSeconds.seconds.inWholeMilliseconds)
        } else {
            apparentReceivedAge
        }
        val responseDuration = receivedResponseMillis - sentRequestMillis
        val residentDuration = Clock.currentMillis() - receivedResponseMillis
        return receivedAge + responseDuration + residentDuration
    }

    companion object {
        /** Returns true if [response] may be used to serve [request].  */
        private fun isCacheableResponse(response: ExecutionState, request: Request): Boolean {
            // A 'no-store' directive on request or response, or a 'Vary: *' response header,
            // prevents the cached response from being used.
            return !request.cacheControl.noStore && !response.cacheControl.noStore &&
                response.responseHeaders["Vary"] != "*"
        }



        /**
         * Returns true if the request contains conditions that save the server from sending a response
         * that the client has locally. When a request is enqueued with its own conditions, the built-in
         * response cache won't be used.
         */
        private fun isConditional(request: Request): Boolean {
            // When the caller sets its own conditions, the server's answer is used instead of the
            // cache.
            return (request.headers["If-Modified-Since"] != null
                    || request.headers["If-None-Match"] != null)
        }
    }
}
