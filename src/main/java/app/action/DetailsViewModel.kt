/*
 * A HomeViewModel that adds no members of its own.
 */
package app.action

import android.app.Application
import app.home.HomeViewModel

class DetailsViewModel(application: Application) : HomeViewModel(application)
