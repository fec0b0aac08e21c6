/*
 * Parses strings into an Android Uri or a java.net.URL.
 */
package com.bitmovin.player.core.source

import android.net.Uri
import java.net.URL

internal fun String.toUri(): Uri = Uri.parse(this)

internal fun String.toUrl(): URL = URL(this)
