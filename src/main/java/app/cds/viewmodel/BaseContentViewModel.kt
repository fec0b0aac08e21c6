package app.cds.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the view models of content screens that need the application (resources, preferences). */
abstract class BaseContentViewModel(application: Application) : AndroidViewModel(application)
