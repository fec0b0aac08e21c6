package app.errors

/** The transport of the active network, NONE when there is none. */
enum class NetworkType {
    NONE,
    WIFI,
    MOBILE,
    ETHERNET,
    VPN,
    UNKNOWN,
}
