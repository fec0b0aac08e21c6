package uy.com.tordevel.veratv.ui.push_configuration

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The push settings screen's view model: it gives the screen the application to store the choice in. */
class PushConfigViewModel(application: Application) : AndroidViewModel(application)
