/*
 * Adapts media3's default load error handling to the player's configured retry and fallback rules.
 * Both settings are captured once when the policy is constructed. With
 * LinearIncreasingBackoffRetry, every decision is left to the default policy. With a Retry or
 * Custom config, the retry count limit is lifted, and the delay method alone decides when to stop
 * by returning C.TIME_UNSET.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.common.C
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

import com.bitmovin.player.api.LoadErrorFallbackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.network.RetryHttpRequestConfig

import com.bitmovin.player.core.source.TimeConverter

import java.io.IOException

/**
 * A [DefaultLoadErrorHandlingPolicy] that uses the retry/fallback configuration from the [PlayerConfig].
 */
internal class ConfigLoadErrorPolicy(playerConfig: PlayerConfig) : DefaultLoadErrorHandlingPolicy() {
    private val retryConfig: RetryHttpRequestConfig = playerConfig.networkConfig.retryHttpRequestConfig
    private val fallbackConfig: LoadErrorFallbackConfig? = playerConfig.tweaksConfig.loadErrorFallbackConfig

    /**
     * Int.MAX_VALUE means the count is never the reason to stop retrying; getRetryDelayMsFor
     * decides that.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return when (retryConfig) {
            RetryHttpRequestConfig.LinearIncreasingBackoffRetry -> super.getMinimumLoadableRetryCount(dataType)
            is RetryHttpRequestConfig.Retry,
            is RetryHttpRequestConfig.Custom -> Int.MAX_VALUE
        }
    }

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        return when (retryConfig) {
            RetryHttpRequestConfig.LinearIncreasingBackoffRetry ->
                super.getRetryDelayMsFor(loadErrorInfo)

            is RetryHttpRequestConfig.Retry -> {
                // errorCount starts at 1, so the first failure uses retryTimeouts[0]. For example,
                // with [1.0, 3.0] a third failure finds no entry and returns C.TIME_UNSET, which
                // media3 treats as do not retry.
                val retryTimeout = retryConfig.retryTimeouts
                    .getOrNull(loadErrorInfo.errorCount - 1)
                    .let {
                        it ?: return C.TIME_UNSET
                    }

                // Negative seconds are clamped to zero before conversion to milliseconds.
                TimeConverter.secondsToMillis(retryTimeout.coerceAtLeast(0.0))
            }

            is RetryHttpRequestConfig.Custom -> {
                val retryTimeout = retryConfig.retryTimeoutCallback.getTimeout(
                    RetryHttpRequestConfig.Custom.RetryContext(
                        loadErrorInfo.errorCount,
                        loadErrorInfo.toRequestType(),
                        loadErrorInfo.toHttpRequest(),
                        loadErrorInfo.exception,
                    ),
                ).let {
                    // A null from the callback ends retries; this return leaves the whole method,
                    // not just the let block.
                    it ?: return C.TIME_UNSET
                }

                TimeConverter.secondsToMillis(retryTimeout.coerceAtLeast(0.0))
            }
        }
    }

    override fun isEligibleForFallback(exception: IOException): Boolean {
        return when (val fallback = fallbackConfig) {
            is LoadErrorFallbackConfig.HttpStatusCode -> {
                // Only HTTP response code exceptions can match; any other IOException is not
                // eligible.
                exception.isStatusCodeEligible(fallback.statusCodes)
            }

            is LoadErrorFallbackConfig.Custom -> fallback.callback(exception)
            null -> super.isEligibleForFallback(exception)
        }
    }
}
