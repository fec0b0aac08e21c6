/*
 * Moshi model for a banner's extras, holding its link settings.
 */
package uy.com.tordevel.cds.models

import com.squareup.moshi.Json

data class BannerExtras(

        @Json(name = "link_banner")
        val bannerLink: BannerLink
)
