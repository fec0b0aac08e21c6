package app.player2

import java.util.Calendar

suspend fun loadBannersAction(viewModel: ContentViewModel)
{
    ContentViewModel.emitAction(viewModel, LoadingState)
    val now = Calendar.getInstance().time
    val result = viewModel.repository.fetchContent(now)
    // Success emits the flattened items and failure emits ErrorState, and Loading stays until
    // either arrives.
    result.getOrNull()?.let { items ->
        val flattened = viewModel.mapper.flattenAgenda(items as List<app.events.ContentWrapper>)
        viewModel.events.emit(ItemsState(flattened))
    }
    result.exceptionOrNull()?.let { ContentViewModel.emitAction(viewModel, ErrorState()) }
}
