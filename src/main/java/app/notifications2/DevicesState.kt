package app.notifications2

import app.navigation.FeedEntry

/**
 * States of the devices screen (sessions, loading, enabled, refresh). Loading is also published by
 * other screens' view models, hence a FeedEntry.
 */
abstract class DevicesState : FeedEntry

/** The session list is to be fetched again. */
object RefreshDevicesState : DevicesState()
