package app.cds

import uy.com.tordevel.elonapi.model.ElonResponse

/**
 * Failure result carrying the Elon response; Nothing marks it as having no success value.
 */
class ElonErrorResult(
    val error: ElonResponse
) : ApiResult<Nothing>()
