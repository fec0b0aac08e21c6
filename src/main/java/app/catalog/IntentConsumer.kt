/*
 * An (Intent) -> Unit object whose invoke takes no action for either origin; two shared instances
 * hold origins 0 and 1.
 */
package app.catalog

import android.content.Intent

internal class IntentConsumer(private val origin: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        when (origin) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        val instance = IntentConsumer(0)

        val instanceOne = IntentConsumer(1)
    }
}
