/*
 * Banner row with a fixed title that always reports the advertising type instead of deriving one
 * from the banner.
 */
package app.home.rows2

import uy.com.tordevel.veratv.repository.models.Banner

class TitledBannerRow(banner: Banner, private val title:String) :
   BannerRow(banner) {
    override fun getTitle() = title
    override fun getType(): HomeSection? {
        return HomeSection.ADVERTISING
    }
}
