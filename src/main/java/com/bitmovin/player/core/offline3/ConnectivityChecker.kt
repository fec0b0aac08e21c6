/*
 * Reports whether the device's active network claims internet capability, reading it from the
 * system ConnectivityManager on each call.
 */
package com.bitmovin.player.core.offline3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal class ConnectivityChecker(context: Context) {
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isInternetAvailable(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Null capabilities, such as when there is no active network, yield false rather than an
        // exception.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
