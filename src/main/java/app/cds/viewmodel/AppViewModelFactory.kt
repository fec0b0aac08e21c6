package app.cds.viewmodel

import android.app.Application
import app.main.callbacks.ApplicationViewModelFactory

/**
 * Exposes ApplicationViewModelFactory in this package and adds no behavior.
 */
class AppViewModelFactory(app: Application) : ApplicationViewModelFactory(app)
