package app.viewmodel

import app.auth.AuthSessionManager

suspend fun loadProfile(viewModel: AccountViewModel) {
    val profileData = viewModel.mutableState
    // Throws if the locator's session manager is another type.
    val profile = (viewModel.repository.authSessionManager as AuthSessionManager).fetchUserProfile()
    // LiveData.value must be set on the main thread.
    profileData.value = MADataPasswordProfileLoaded(profile)
}
