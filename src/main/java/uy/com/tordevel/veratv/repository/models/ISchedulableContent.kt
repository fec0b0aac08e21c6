/*
 * Defines content with a scheduled start and an optional reminder time that can build its own
 * notification intent, with type codes from ScheduledType.
 */
package uy.com.tordevel.veratv.repository.models

import android.content.Context
import android.content.Intent

import java.util.Date

interface ISchedulableContent {
  fun scheduledType(): Int
  fun showStart(): Date
  fun createIntentForNotification(context: Context): Intent
  fun reminderAt(): Long?

  enum class ScheduledType(val type: Int) {
    EVENT(1),
    COMING_SOON(2)
  }
}
