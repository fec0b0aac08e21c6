package app.home2

/** The state of a home load result. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
