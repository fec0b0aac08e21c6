/*
 * ContentState holding a nullable Result, its content and a fromCache flag.
 */
package app.cds.viewmodel

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result

internal class ResultContentState(
    val result: Result<*>?,
    val content: CdsContent,
    val fromCache: Boolean,
) : ContentState()
