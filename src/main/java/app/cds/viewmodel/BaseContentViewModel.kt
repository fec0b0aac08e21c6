package app.cds.viewmodel

import android.app.Application

/**
 * Base of the view models of screens that list contents of their own (the events guide) while keeping
 * the content actions of [ContentViewModel] (cast, favourites, access checks).
 */
abstract class BaseContentViewModel(application: Application) : ContentViewModel(application)
