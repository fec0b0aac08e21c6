package app.cds.viewmodel

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result

/**
 * ContentState with a nullable success Result, its content and an optional agenda event id.
 */
internal class SuccessContentState(
    val result: Result.Success<*>?,
    val content: CdsContent,
    val agendaEventId: Int?,
) : ContentState()
