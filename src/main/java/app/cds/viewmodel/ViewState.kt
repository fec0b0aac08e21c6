package app.cds.viewmodel

/** The common base of the states a screen's view model exposes. */
abstract class ViewState
