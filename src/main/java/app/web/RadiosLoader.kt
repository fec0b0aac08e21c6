package app.web

import android.content.Context
import app.cds.favorites.RadioContentCache

class RadiosLoader(
    val context: Context,
    val forceRefresh: Boolean,
    val viewModel: RadiosViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        RadiosLoader(context, forceRefresh, viewModel, completion)

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as kotlin.coroutines.Continuation<Any?>) as RadiosLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val radios: Any?

        when (label) {
            0 -> {
                kotlin.ResultKt.throwOnFailure(result)
                val flag = g4.d.M(context).U0()
                // Set before the call so that a suspended load resumes in branch 1 with its result
                // as the radios.
                label = 1
                radios = RadioContentCache.loadRadios(flag, forceRefresh, this)
                if (radios === suspended) {
                    return suspended
                }
            }
            1 -> {
                kotlin.ResultKt.throwOnFailure(result)
                radios = result
            }
            2 -> {
                kotlin.ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // Unchecked cast; the cache result is taken to be a list.
        val radioItems = radios as List<Any?>
        val flow = viewModel.stateFlow
        // Set before emitting so that resuming after a suspended emit just finishes.
        this.label = 2

        flow.emit(RadiosLoadedEvent(radioItems), this)

        return Unit
    }
}
