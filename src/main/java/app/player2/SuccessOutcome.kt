/*
 * State outcome that wraps a Result.Success of any payload type.
 */
package app.player2

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result

class SuccessOutcome(
    val result: Result.Success<*>,
    content: CdsContent
) : SealedStateBase()
