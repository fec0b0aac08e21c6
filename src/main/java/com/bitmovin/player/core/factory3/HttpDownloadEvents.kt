/*
 * Turns HTTP request metrics into DownloadFinished events: a source-level variant goes to an
 * ObservableListener and a player-level variant to a DispatchListener. The create functions return
 * MetricsHttpDataSource listeners that call the matching emitter on each finished request. Both
 * paths compute the same fields and differ only in the event type and receiver.
 */
package com.bitmovin.player.core.factory3

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.http.MetricsHttpDataSource
import com.bitmovin.player.core.http.RequestMetrics
import com.bitmovin.player.core.source.microsToSeconds

internal fun ObservableListener.emitSourceDownloaded(dataSource: MetricsHttpDataSource?, metrics: RequestMetrics) =
    emitSourceDownload(dataSource, metrics)

internal fun DispatchListener.emitPlayerDownloaded(dataSource: MetricsHttpDataSource?, metrics: RequestMetrics) =
    emitPlayerDownload(dataSource, metrics)

/**
 * Each metrics callback on the returned listener becomes one SourceEvent.DownloadFinished on the
 * given emitter.
 */
internal fun createSourceHttpListener(eventEmitter: ObservableListener): MetricsHttpDataSource.Listener =
    MetricsHttpDataSource.Listener { dataSource, metrics -> eventEmitter.emitSourceDownloaded(dataSource, metrics) }

internal fun createPlayerHttpListener(eventEmitter: DispatchListener): MetricsHttpDataSource.Listener =
    MetricsHttpDataSource.Listener { dataSource, metrics -> eventEmitter.emitPlayerDownloaded(dataSource, metrics) }

private fun ObservableListener.emitSourceDownload(dataSource: MetricsHttpDataSource?, metrics: RequestMetrics) {
    val requestType = metrics.type
    val url = metrics.url
    // Reported as null when it is the same as the url.
    val contentType = if (metrics.contentType == metrics.url) null else metrics.contentType
    // The millisecond value is scaled to microseconds before conversion; for example, 1500 ms is
    // passed as 1,500,000.
    val duration = microsToSeconds(metrics.durationMs * 1000L)
    val responseCode = metrics.responseCode
    val bytesTransferred = metrics.bytesTransferred
    val isOpen = metrics.isOpen

    emit(
        SourceEvent.DownloadFinished(requestType, url, contentType, duration, responseCode, bytesTransferred, isOpen))
}

private fun DispatchListener.emitPlayerDownload(dataSource: MetricsHttpDataSource?, metrics: RequestMetrics) {
    val requestType = metrics.type
    val url = metrics.url
    // Reported as null when it is the same as the url.
    val contentType = if (metrics.contentType == metrics.url) null else metrics.contentType
    // Uses the same scaling as the source variant, so both events report equal durations for equal
    // metrics.
    val duration = microsToSeconds(metrics.durationMs * 1000L)
    val responseCode = metrics.responseCode
    val bytesTransferred = metrics.bytesTransferred
    val isOpen = metrics.isOpen

    emit(
        PlayerEvent.DownloadFinished(requestType, url, contentType, duration, responseCode, bytesTransferred, isOpen),
    )
}
