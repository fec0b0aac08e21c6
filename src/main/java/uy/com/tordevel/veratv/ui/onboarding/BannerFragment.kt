/*
 * Base onboarding page that carries an optional Banner set by its creator.
 */
package uy.com.tordevel.veratv.ui.onboarding

import androidx.fragment.app.Fragment
import uy.com.tordevel.veratv.repository.models.Banner

open class BannerFragment : Fragment() {

    var banner: Banner? = null

}
