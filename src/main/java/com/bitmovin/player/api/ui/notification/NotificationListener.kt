package com.bitmovin.player.api.ui.notification

import android.app.Notification

/** Told when the player notification is posted and when it is removed. */
interface NotificationListener {
    fun onNotificationStarted(notificationId: Int, notification: Notification)

    fun onNotificationCancelled(notificationId: Int)
}
