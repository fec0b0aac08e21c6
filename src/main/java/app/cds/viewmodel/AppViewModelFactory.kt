package app.cds.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory

/**
 * Exposes AndroidViewModelFactory in this package and adds no behavior.
 */
class AppViewModelFactory(app: Application) : AndroidViewModelFactory(app)
