package app.viewmodel

import android.net.Uri

/**
 * Builds the login page address that forwards to the account data page,
 * passing the session token, and posts it to the view model's state.
 */
suspend fun loginRedirect(viewModel: AccountViewModel) {
    val jwt = viewModel.repository.getAccessToken()
    // appendQueryParameter encodes the target and token values.
    val builder = Uri.parse("https://login.service.example/login").buildUpon()
    builder.apply {
        appendQueryParameter("TARGET", "https://accounts.service.example/misDatos")
        appendQueryParameter("jwt", jwt)
    }
    // LiveData.value must be set on the main thread.
    viewModel.mutableState.value = MADataPasswordOpenUrl(builder.build())
}
