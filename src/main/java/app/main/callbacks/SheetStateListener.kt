/*
 * Maps bottom-sheet states to MainActivity.setBindingFlag: expanded passes false and collapsed
 * passes true, while the other states leave the flag as it was, and slide offsets are ignored.
 */
package app.main.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uy.com.tordevel.veratv.ui.main.MainActivity

/** The radio player sheet hides the bottom navigation while it is expanded. */
class SheetStateListener(private val activity: MainActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> activity.setBindingFlag(false)
            BottomSheetBehavior.STATE_COLLAPSED -> activity.setBindingFlag(true)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
