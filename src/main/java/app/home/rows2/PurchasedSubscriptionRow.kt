/*
 * Reuses ListRow for a subscription list with an image, changing only the section type; the
 * section id becomes the row's link.
 */
package app.home.rows2

import app.home2.ImageOrientation
import uy.com.tordevel.cds.models.CdsList

class PurchasedSubscriptionRow(
    sectionId: String,
    list: CdsList,
    title: String,
    val image: String,
    action: ImageOrientation?) : ListRow(sectionId, list, title, action) {

    override fun getType(): HomeSection? {
        return HomeSection.PURCHASED_SUSCRIPTION
    }

}
