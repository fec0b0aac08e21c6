package uy.com.tordevel.core.common.config

/** The back-end environment the commerce clients talk to; each client maps it to its base URL. */
enum class Environment {
    MOCK,
    PREP,
    PROD,
}
