package app.web

import android.content.Context
import app.cds.favorites.RadioContentCache
import uy.com.tordevel.veratv.repository.models.RadioItemVO

class RadioFetcher(
    val context: Context,
    val stationId: String,
    val viewModel: RadiosViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        RadioFetcher(context, stationId, viewModel, completion)

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as kotlin.coroutines.Continuation<Any?>) as RadioFetcher).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val fetched: Any?

        when (label) {
            0 -> {
                kotlin.ResultKt.throwOnFailure(result)
                val flag = g4.d.M(context).U0()
                // Set before the call so that a suspended fetch resumes in branch 1 with the
                // fetched item.
                label = 1
                fetched = RadioContentCache.getRadioItem(this, stationId, flag)
                if (fetched === suspended) {
                    return suspended
                }
            }
            1 -> {
                kotlin.ResultKt.throwOnFailure(result)
                fetched = result
            }
            2 -> {
                kotlin.ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // A null item emits nothing, so pendingStationId stays set.
        val item = fetched as RadioItemVO?
        item?.let {
            val flow = viewModel.stateFlow
            // Set before emitting so that resuming after a suspended emit goes straight to branch
            // 2 and ends.
            label = 2

            flow.emit(RadioSelectedEvent(it), this)
        }

        return Unit
    }
}
