/*
 * ContentState pairing a non-null setup Result with its content.
 */
package app.cds.viewmodel

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result

internal class SetupContentState(
    val setup: Result<*>,
    val content: CdsContent,
) : ContentState()
