/*
 * Gives callers the user id for a stored Android Context on request.
 */
package com.bitmovin.analytics.data

import android.content.Context

import com.bitmovin.analytics.utils.Util

class UserIdProvider(val context: Context) {

  /**
   * Delegates to Util.getUserId on every call and keeps no cached value.
   */
  fun userId(): String = Util.getUserId(context)
}
