/*
 * Supplies the activity's default ViewModel factory each time it is invoked, read lazily.
 */
package ui.comingsoon

import androidx.activity.ComponentActivity
import kotlin.jvm.functions.Function0

class DefaultViewModelFactoryGetter(@JvmField val activity: ComponentActivity) : Function0<Any?> {

    override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
