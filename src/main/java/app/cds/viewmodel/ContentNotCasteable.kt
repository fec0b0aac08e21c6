package app.cds.viewmodel

import app.navigation.FeedEntry

/** A cast session is on and the content may not be cast. */
class ContentNotCasteable : FeedEntry
