package uy.com.tordevel.cds.models

import annotations.UrlExpander
import json.SignInRequiredState

/**
 * Built from CdsBanner.extras, where any parse failure yields null instead of an exception.
 */
data class BannerExtras(

        @SignInRequiredState(name = "link_banner")
        @UrlExpander
        val bannerLink: BannerLink
)
