package app.push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The app's Firebase Cloud Messaging registration: fetches the device token and hands it to the
 * given callbacks, or deletes it to stop pushes.
 */
class PushClient private constructor() {

    /** Fetches the token at start-up: [onToken] gets it, [onError] gets the failure. */
    fun init(context: Context, onToken: (Any?) -> Unit, onError: (Any?) -> Any?) {
        registerWithCallbacks(context, onToken, onError)
    }

    /** Turns automatic registration on and fetches the token; [onToken] gets it when given. */
    fun register(context: Context, onToken: ((Any?) -> Any?)?) {
        val messaging = FirebaseMessaging.getInstance()
        messaging.isAutoInitEnabled = true
        messaging.token.addOnSuccessListener { token -> onToken?.invoke(token) }
    }

    fun registerToken(context: Context, onToken: ((Any?) -> Any?)?) = register(context, onToken)

    fun registerWithCallbacks(context: Context, onToken: (Any?) -> Any?, onError: (Any?) -> Any?) {
        val messaging = FirebaseMessaging.getInstance()
        messaging.isAutoInitEnabled = true
        messaging.token
            .addOnSuccessListener { token -> onToken(token) }
            .addOnFailureListener { error -> onError(error) }
    }

    /** Deletes the token, so no further pushes reach this device; [onDone] runs afterwards. */
    fun unregister(context: Context, onDone: (() -> Any?)?) {
        val messaging = FirebaseMessaging.getInstance()
        messaging.isAutoInitEnabled = false
        messaging.deleteToken().addOnCompleteListener { onDone?.invoke() }
    }

    companion object {
        private val instance = PushClient()

        @JvmStatic
        fun getInstance(): PushClient = instance
    }
}
