/*
 * Builds the Android notifications shown for downloads: one for ongoing work, one for completion
 * and one for failure. All three go through createBuilder, which sets the icon, channel, an
 * optional title from a string resource, the tap intent and an expandable message. Only the
 * ongoing variant inspects download states: it folds the array into a status title and a 0 to 100
 * progress bar and marks the notification as ongoing. Nothing is kept between calls.
 */
package com.bitmovin.player.core.offline4

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.media3.exoplayer.R
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.offline.service.BitmovinDownloadState

/**
 * Utility class using a fluent builder to create [Notification] instances easily.
 */
public object DownloadNotifications {

    /**
     * Sentinel meaning "no title"; getStatusTitleRes returns it when nothing applies, and
     * createBuilder then leaves the title unset.
     */
    private const val NO_TITLE_RES = 0

    /**
     * Returns a [Notification] for ongoing downloads.
     */
    @JvmStatic
    public fun ongoingNotification(
        context: Context,
        smallIconRes: Int,
        channelId: String,
        pendingIntent: PendingIntent?,
        message: String?,
        downloadStates: Array<BitmovinDownloadState>,
        maxProgress: Int,
    ): Notification {
        // The first loop ignores Downloaded and Failed entries, flags Deleting ones, and counts
        // every other entry as active, summing its percentage when known.
        var totalPercentage = 0f
        var isDeleting = false
        var isDownloading = false
        var downloadCount = 0
        var isDeterminateAndNotStarted = true
        var anyProgress = false
        for (state in downloadStates) {
            if (state.state == OfflineOptionEntryState.Downloaded || state.state == OfflineOptionEntryState.Failed) {
                continue
            }
            if (state.state == OfflineOptionEntryState.Deleting) {
                isDeleting = true
            } else {
                // -1 marks an unknown percentage: the entry still counts in downloadCount but adds
                // nothing to the sum.
                if (state.downloadedPercentage != -1f) {
                    totalPercentage += state.downloadedPercentage
                    isDeterminateAndNotStarted = false
                }
                // Records whether any active entry has received bytes, even if its percentage is
                // still unknown.
                anyProgress = anyProgress or (state.downloadedBytes > 0)
                downloadCount++
                isDownloading = true
            }
        }
        // Paused only if every entry, finished or failed ones included, is Suspended; an empty
        // array stays paused and gets the paused title and no progress bar.
        var isPaused = true
        for (state in downloadStates) {
            if (state.state != OfflineOptionEntryState.Suspended) {
                isPaused = false
                break
            }
        }

        // The title follows the precedence paused, then downloading, then removing, else none.
        val builder = createBuilder(
            context,
            smallIconRes,
            channelId,
            pendingIntent,
            message,
            getStatusTitleRes(isPaused, isDownloading, isDeleting),
        )

        // Paused notifications show no progress bar at all.
        if (!isPaused) {
            val progress: Int
            val isIndeterminate: Boolean
            if (isDownloading) {
                // This adds the existing progress of previously finished downloads into the calculation of the
                // percentage, so that the first percentage value of the download notification shown to the users
                // isn't always 0
                val percentage = (totalPercentage + 100 * maxProgress) / (downloadCount + maxProgress)
                // Truncates toward zero. Example: two active entries at 40 and 60 with maxProgress
                // 1 gives (100 + 100) / 3 = 66.67, shown as 66.
                progress = percentage.toInt()
                // Indeterminate only when no active entry has a known percentage yet but some
                // bytes already arrived.
                isIndeterminate = isDeterminateAndNotStarted && anyProgress
            } else {
                // Reached when only deletions are in progress: an indeterminate bar at 0.
                progress = 0
                isIndeterminate = true
            }
            @Suppress("MagicNumber")
            builder.setProgress(100, progress, isIndeterminate)
        }
        // Ongoing notifications cannot be swiped away, and the timestamp is hidden.
        builder.setOngoing(true)
        builder.setShowWhen(false)

        return builder.build()
    }

    /**
     * Returns a [Notification] for completed downloads.
     */
    @JvmStatic
    public fun completedNotification(
        context: Context,
        smallIconRes: Int,
        channelId: String,
        pendingIntent: PendingIntent?,
        message: String?,
    ): Notification {
        // Fixed "completed" title, no progress bar and not marked ongoing.
        return createBuilder(
            context,
            smallIconRes,
            channelId,
            pendingIntent,
            message,
            R.string.exo_download_completed,
        ).build()
    }

    /**
     * Returns a [Notification] for failed downloads.
     */
    @JvmStatic
    public fun failedNotification(
        context: Context,
        smallIconRes: Int,
        channelId: String,
        pendingIntent: PendingIntent?,
        message: String?,
    ): Notification {
        // Same as the completed case but with the "failed" title.
        return createBuilder(
            context,
            smallIconRes,
            channelId,
            pendingIntent,
            message,
            R.string.exo_download_failed,
        ).build()
    }

    private fun createBuilder(
        context: Context,
        smallIconRes: Int,
        channelId: String,
        pendingIntent: PendingIntent?,
        message: String?,
        titleRes: Int,
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIconRes)
        // Skips the title for NO_TITLE_RES, since 0 cannot be resolved as a string resource.
        if (titleRes != NO_TITLE_RES) {
            builder.setContentTitle(context.resources.getString(titleRes))
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }
        if (message != null) {
            // BigTextStyle lets a long message expand instead of being cut to one line.
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        return builder
    }

    private fun getStatusTitleRes(isPaused: Boolean, isDownloading: Boolean, isDeleting: Boolean): Int {
        if (isPaused) {
            return R.string.exo_download_paused
        }
        if (isDownloading) {
            return R.string.exo_download_downloading
        }
        if (isDeleting) {
            return R.string.exo_download_removing
        }
        return NO_TITLE_RES
    }
}
