package app.result

/** The outcome of a call to one of the app's HTTP services. */
sealed class ApiResult<out T>

/** The call answered with value. */
class SuccessResult<out T>(val value: T) : ApiResult<T>()

/** The call failed: info holds the HTTP status (or -1 without one) and its description. */
class ErrorResult(val info: ErrorInfo) : ApiResult<Nothing>()

data class ErrorInfo(val code: Int, val desc: String)
