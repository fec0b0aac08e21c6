package adapters

/** The devices screen: loads the user's sessions again, after one was closed. */
interface DevicesRefresher {
    fun refreshDevices()
}
