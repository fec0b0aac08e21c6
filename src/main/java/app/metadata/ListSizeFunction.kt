/*
 * Function object that returns how many items a VastResponseMapper holds.
 */
package app.metadata

import app.garvirix.VastResponseMapper

object ListSizeFunction : (VastResponseMapper) -> Int {
    override fun invoke(p1: VastResponseMapper): Int {
        return p1.items.size
    }
}
