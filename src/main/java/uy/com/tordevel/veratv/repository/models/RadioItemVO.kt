/*
 * Wraps a CDS content as a radio item with a mutable favourite flag and derives its display fields
 * from that content.
 */
package uy.com.tordevel.veratv.repository.models

import uy.com.tordevel.cds.models.*

data class RadioItemVO(val content: CdsContent, var isFavourite: Boolean = false) {

  val contentId: String get() = content.publicId.orEmpty()

  val name: String get() = content.fantasyName

  // Uses the content's own frequency first, then its type data's frequency, and otherwise an empty
  // string.
  val station: String
    get() = content.frequency ?: content.contentTypeData?.frequency ?: ""

  val stationImage: String
    get() = content.horizontalImage.orEmpty()
}
