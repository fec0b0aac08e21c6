package app.cds.viewmodel

import app.navigation.FeedEntry

/** A content screen starts (true) or stops (false) showing its progress indicator. */
class LoadingState(val loading: Boolean) : FeedEntry
