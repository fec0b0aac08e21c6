package app.content3

import app.cds.AppConfigRepository
import deeplink.IntentPending

// Loads the configuration if it is not loaded yet, then publishes the ready state.
internal suspend fun initState(viewModel: ContentViewModel) {
    // Loads only once; if loadConfig throws, IntentPending is never published.
    if (AppConfigRepository.userConfig == null) {
        AppConfigRepository.loadConfig()
    }
    viewModel.content.value = IntentPending
}
