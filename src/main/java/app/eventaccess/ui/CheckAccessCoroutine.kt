package app.eventaccess.ui

import fe.model.FESectionLayout
import app.viewmodel.AccessViewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import app.compat.ServiceLocator

public suspend fun CheckAccessCoroutine(
    context: Context,
    viewModel: AccessViewModel,
    section: FESectionLayout
) {
    // Signed out, the cover shows regardless of hasAccess. The casts require a
    // MutableLiveData, and setting value must happen on the main thread.
    if (!ServiceLocator.of(context).isLoggedIn()) {
        (viewModel.accessState as MutableLiveData<AccessState>).value = CoverState(section)
    } else if (!viewModel.hasAccess(section)) {
        (viewModel.accessState as MutableLiveData<AccessState>).value = SignInRequiredState(section)
    } else {
        (viewModel.accessState as MutableLiveData<AccessState>).value = AllowedState(section)
    }
}
