/*
 * Sets the view model's access state to BlockedState when hasAccess is true for the section.
 * Otherwise the current value is left unchanged.
 */
package app.eventaccess.ui

import fe.model.FESectionLayout
import app.viewmodel.AccessViewModel

import androidx.lifecycle.MutableLiveData

public suspend fun LoadAccessCoroutine(viewModel: AccessViewModel, section: FESectionLayout) {
    if (viewModel.hasAccess(section)) {
        (viewModel.accessState as MutableLiveData<AccessState>).value = BlockedState(section)
    }
}
