/*
 * Moshi model for whether a banner link is enabled and its action.
 */
package uy.com.tordevel.cds.models


data class BannerLink(
        val enabled: Boolean = false,
        val action: String? = null
) {
        /**
         * True only when enabled and action is exactly "external"; a null action gives false.
         */
        val isExternal: Boolean
                get() = action == "external" && enabled
}
