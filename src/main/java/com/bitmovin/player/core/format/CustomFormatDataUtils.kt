/*
 * Reads and writes an associated language kept as CustomFormatData in a Format.Builder's custom
 * data slot. The setter goes through updateCustomData, which first checks that any value already
 * in the slot is a CustomFormatData and then passes it to resolveCustomData. A value of another
 * type therefore makes the setter fail rather than be overwritten. The getter reads the slot with
 * an as? cast and yields null for a missing or foreign value.
 */
package com.bitmovin.player.core.format

import androidx.media3.common.Format

internal object CustomFormatDataUtils {

    @JvmStatic
    fun Format.Builder.setAssociatedLanguage(language: String?) {
        updateCustomData {
            resolveCustomData(language, this, it)
        }
    }

    @JvmStatic
    fun Format.Builder.getAssociatedLanguage(): String? {
        return getCustomData()?.associatedLanguage
    }

    private fun Format.Builder.updateCustomData(block: (CustomFormatData?) -> CustomFormatData?) {
        val oldData = bitmovinGetCustomData()
        // A value of any other type raises IllegalStateException through error(), so setting the
        // language never replaces data of another type.
        if (oldData != null && oldData !is CustomFormatData) {
            error("Unexpected data type (${oldData?.javaClass}) in in custom format data field")
        }
        setCustomData(block(oldData as CustomFormatData?))
    }

    private fun resolveCustomData(
        language: String?,
        builder: Format.Builder,
        customData: CustomFormatData?,
    ): CustomFormatData {
        if (customData != null) {
            // The previous language is read here but its value is not used.
            if (builder.getAssociatedLanguage() != null) {
                builder.getAssociatedLanguage()
            }
            // Passing a null language stores a CustomFormatData whose language is null; it does
            // not clear the slot.
            return customData.copy(associatedLanguage = language)
        }

        return CustomFormatData(associatedLanguage = language)
    }

    /**
     * Gets the bitmovin custom data.
     *
     * @return The bitmovin custom data or **null** if not found.
     */
    private fun Format.Builder.getCustomData(): CustomFormatData? {
        // The as? cast turns a foreign value into null instead of throwing, unlike
        // updateCustomData.
        return (bitmovinGetCustomData() as? CustomFormatData)
    }
}
