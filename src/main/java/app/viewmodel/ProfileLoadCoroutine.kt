/*
 * Fetches the user profile through the session manager and posts it as a loaded-profile state.
 */
package app.viewmodel

suspend fun loadProfile(viewModel: AccountViewModel) {
    val profileData = viewModel.mutableState
    val profile = viewModel.repository.authSessionManager.fetchUserProfile()
    profileData.value = MADataPasswordProfileLoaded(profile)
}
