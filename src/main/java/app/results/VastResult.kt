package app.results

import app.errors.VastError
import app.errors.VastErrorType

/** The answer to a VAST ad-tag request. */
sealed class VastResult

/** The request succeeded with [data] (the response body, or the parsed ads). */
class VastSuccess(val data: Any?) : VastResult()

/** The request failed with [error]. */
class VastFailure(val error: VastError) : VastResult() {
    constructor(type: VastErrorType) : this(VastError(type.name, type))
}
