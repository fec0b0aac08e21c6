package macroprocessor

import androidx.compose.runtime.mutableStateOf
import app.eventaccess.setup.EventAccessHolder
import app.eventaccess.ui.AccessState
import fe.model.FESectionLayout

/**
 * Creates the value of one lazy slot of an [EventAccessHolder]: [index] 1 the state of the access
 * cover, 3 the event section it covers; the other slots, which the holder does not keep, hold an
 * empty state.
 */
class HolderInitializer(private val holder: EventAccessHolder, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        1 -> mutableStateOf<AccessState?>(null)
        3 -> mutableStateOf<FESectionLayout?>(null)
        else -> mutableStateOf<Any?>(null)
    }
}
