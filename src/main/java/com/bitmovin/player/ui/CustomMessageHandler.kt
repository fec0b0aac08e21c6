package com.bitmovin.player.ui

import android.webkit.WebView
import org.json.JSONObject

/**
 * Carries messages between the app and the player's web UI: [javascriptInterface] is exposed to the UI's
 * script (its calls arrive on that object), and [sendMessage] hands a message to the UI's script.
 */
class CustomMessageHandler(val javascriptInterface: Any?) {
    private var webView: WebView? = null

    /** The web view of the UI the messages go to; set by the player view that hosts the UI. */
    fun setWebView(webView: WebView?) {
        this.webView = webView
    }

    /** Sends [message] with optional [data] to the UI; without a web view the message is dropped. */
    fun sendMessage(message: String, data: String?) {
        val view = webView ?: return
        val script = "receiveCustomMessage(" + JSONObject.quote(message) + ", " +
            (if (data == null) "null" else JSONObject.quote(data)) + ");"
        view.post { view.evaluateJavascript(script, null) }
    }
}
