/*
 * Records a non-fatal exception in Firebase Crashlytics, together with custom keys that describe a
 * failed request.
 */
package app.errors

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {

    fun reportError(
        errorValues: Map<*, *>?,
        domain: String,
        originalException: Exception
    ) {
        val crashlytics = FirebaseCrashlytics.getInstance()

        // The keys are set before recordException so that they go out with this report.
        crashlytics.setCustomKey("domain", domain)

        // A missing field becomes an empty string, but a present value that is not a String makes
        // its cast throw, and then the exception is never recorded.
        errorValues?.let {
            val customKeysAndValues = CustomKeysAndValues.Builder()
                .putString("description", (it["description"] ?: "") as String)
                .putString("code", (it["code"] ?: "") as String)
                .putString("APIRequestUrl", (it["APIRequestUrl"] ?: "") as String)
                .putString("APIRequestBody", (it["APIRequestBody"] ?: "") as String)
                .putString("APIResponseBody", (it["APIResponseBody"] ?: "") as String)
                .build()

            crashlytics.setCustomKeys(customKeysAndValues)
        }

        crashlytics.recordException(originalException)
    }
}
