package com.bitmovin.player.core.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.WarningCode

/**
 * Provider for localized deficiency messages that handles the context internally.
 *
 * @param context the Android context for accessing string resources
 */
internal class DeficiencyMessageProvider(private val context: Context) {

    /**
     * Gets a localized message for a deficiency code with optional formatting arguments.
     *
     * @param errorCode the deficiency code to get a message for
     * @param replacements optional arguments for message formatting
     * @return the localized message, or an empty string if the code is not mapped
     */
    fun getMessage(
        errorCode: DeficiencyCode,
        vararg replacements: String,
    ): String = formatMessage(context, errorCode, *replacements)

    companion object {
        // Usable without a provider instance, given any Context.
        fun formatMessage(
            context: Context,
            deficiencyCode: DeficiencyCode,
            vararg replacements: String,
        ): String {
            // Codes that are neither ErrorCode nor WarningCode have no resource and give an empty
            // string. So does a code whose domain resolver returns null.
            val stringId = when (deficiencyCode) {
                is ErrorCode -> getErrorStringId(deficiencyCode)
                is WarningCode -> getWarningStringId(deficiencyCode)
                else -> null
            }

            return stringId
                ?.let { getFormattedString(context, it, *replacements) }
                ?: ""
        }
    }
}
