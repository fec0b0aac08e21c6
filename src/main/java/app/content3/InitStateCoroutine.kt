package app.content3

import app.cds.AppConfigRepository

// Loads the configuration if it is not loaded yet, then publishes the ready state.
internal suspend fun initState(viewModel: ContentViewModel) {
    // Loads only once; if loadConfig throws, ConfigReady is never published.
    if (AppConfigRepository.userConfig == null) {
        AppConfigRepository.loadConfig()
    }
    viewModel.content.value = ConfigReady
}
