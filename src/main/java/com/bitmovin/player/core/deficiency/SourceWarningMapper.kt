/*
 * Maps each WarningCategory to the SourceWarningCode of the same name, in an exhaustive when.
 */
package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.SourceWarningCode

internal fun WarningCategory.toSourceWarningCode(): SourceWarningCode {
    return when (this) {
        WarningCategory.General -> SourceWarningCode.General
        WarningCategory.DrmSecurityLevelEnforcementFailed -> SourceWarningCode.DrmSecurityLevelEnforcementFailed
    }
}
