/*
 * Lets a plain function serve as a SourceWarningCallback, passing each code and message straight
 * through. Equality and hash code are taken from the wrapped function, so adapters wrapping the
 * same function are equal.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.core.deficiency.SourceWarningCallback
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a function to [SourceWarningCallback]. */
private class SourceWarningListenerAdapter(
    private val function: (SourceWarningCode, String) -> Unit,
) : SourceWarningCallback, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onWarning(code: SourceWarningCode, message: String) {
        function(code, message)
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any SourceWarningCallback that is also a FunctionAdapter with the same
        // delegate, whatever its class.
        if (other is SourceWarningCallback && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
