package app.errors

/** The transport of the active network, NONE when there is none. */
enum class NetworkType {
    NONE,
    WIFI,
    MOBILE,
    ETHERNET,
    VPN,
    UNKNOWN;

    /** The name analytics report, in lower case; none without a network. */
    val label: String? get() = if (this == NONE) null else name.lowercase()
}
