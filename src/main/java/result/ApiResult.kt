package result

import uy.com.tordevel.core.common.model.ServerError

/** The outcome of a call to the commerce services: the answer, or the ServerError it failed with. */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()

    data class Failure(val error: ServerError) : ApiResult<Nothing>()
}
