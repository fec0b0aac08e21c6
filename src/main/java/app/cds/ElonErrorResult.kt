package app.cds

import uy.com.tordevel.elonapi.model.ElonResponse

/**
 * Failure result carrying the Elon response, also held as its value.
 */
class ElonErrorResult(
    val response: ElonResponse
) : ValueHolder(response)
