package app.player2

import uy.com.tordevel.veratv.ui.player.BasePlayerActivity
import kotlin.jvm.internal.Ref

// Runs the deferred call selected by [type] with [target] and [data] as its arguments.
class DispatchRunnable(val type: Int, val target: Any, val data: Any) : Runnable {

    /**
     * Each branch casts target and data to the types its call expects. A mismatch throws
     * ClassCastException when the runnable runs, not when it is built.
     */
    override fun run() {
        when (type) {
            0 -> {
                val flags = BasePlayerActivity.DEFAULT_FLAGS4
                // The guide message is sent here only when Ready has not set the shared flag yet.
                if (!(target as Ref.BooleanRef).element) (data as BasePlayerActivity).sendGuideMessage()
            }
        }
    }
}
