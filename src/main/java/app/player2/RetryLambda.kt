package app.player2

import kotlinx.coroutines.CoroutineScope

/** Shows the message [messageRes] (a string resource) on the TV guide, through its state. */
class RetryLambda(private val viewModel: GuideViewModel, private val messageRes: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateFlow.emit(MessageData(messageRes))
    }
}
