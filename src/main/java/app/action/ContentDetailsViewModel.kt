/*
 * A ContentViewModel that adds no members of its own.
 */
package app.action

import android.app.Application
import app.cds.viewmodel.ContentViewModel

class ContentDetailsViewModel(app: Application) : ContentViewModel(app)
