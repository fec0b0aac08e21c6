package app.web

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import uy.com.tordevel.veratv.ui.main.live.radios.RadiosListFragment

class RadiosFlowCollector(
    val fragment: RadiosListFragment,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        RadiosFlowCollector(fragment, completion)

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as kotlin.coroutines.Continuation<Any?>) as RadiosFlowCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                kotlin.ResultKt.throwOnFailure(result)
            }
        } else {
            kotlin.ResultKt.throwOnFailure(result)
            // Collection runs only while the fragment is at least STARTED and restarts when it
            // returns there.
            val flowWithLifecycle = fragment.viewModel.flow.flowWithLifecycle(
                fragment.lifecycle,
                Lifecycle.State.STARTED
            )
            val collector = RadiosStateCollector(fragment, null)
            // Set before the call so that, if collection suspends, resumption takes the label 1
            // branch.
            this.label = 1
            if (kotlinx.coroutines.flow.FlowKt.collectLatest(
                    flowWithLifecycle,
                    collector,
                    this
                ) === coroutineSuspended
            ) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
