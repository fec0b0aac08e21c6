package ui.comingsoon

import androidx.activity.ComponentActivity
import producers.Producer

class DefaultViewModelFactoryGetter(@JvmField val activity: ComponentActivity) : Producer {

    /**
     * Reads the factory on every call rather than keeping one from construction.
     */
    override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
