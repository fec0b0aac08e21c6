package com.bitmovin.player.api.network

import java.io.IOException

/**
 * [RetryHttpRequestConfig] allows customizing the retry behavior for failed http requests.
 */
sealed interface RetryHttpRequestConfig {
    /**
     * Retries failed http requests using the given timeouts.
     *
     * @property retryTimeouts the timeouts used for the retries
     */
    data class Retry(
        val retryTimeouts: List<Double>
    ) : RetryHttpRequestConfig

    /**
     * Linearly increasing backoff for failed http requests.
     */
    data object LinearIncreasingBackoffRetry : RetryHttpRequestConfig

    /**
     * The [RetryTimeoutCallback] is called for every repeated request with all information about the request
     *
     * @property retryTimeoutCallback The callback that is called on every repeated request
     */
    data class Custom(
        val retryTimeoutCallback: RetryTimeoutCallback,
    ) : RetryHttpRequestConfig {
        /**
         * The retry context for a failed http request.
         *
         * @property [currentRetryCount] the counter of the current retry
         * @property [httpRequestType] the [HttpRequestType] of the request
         * @property [httpRequest] the failed [HttpRequest]
         * @property [exception] the exception that lead to the failed request
         */
        data class RetryContext internal constructor(
            val currentRetryCount: Int,
            val httpRequestType: HttpRequestType,
            val httpRequest: HttpRequest,
            val exception: IOException,
        )

        /**
         * Gets a call when a request needs to be retried.
         */
        fun interface RetryTimeoutCallback {
            /**
             * Retry timeout before the next request attempt for this http request.
             */
            fun getTimeout(context: RetryContext): Double?
        }
    }
}
