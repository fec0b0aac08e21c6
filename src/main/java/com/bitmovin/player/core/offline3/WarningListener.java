/*
 * OfflineWarningCallback that passes each warning's code and message unchanged to
 * OfflineFormatUtils.reportOfflineWarning.
 */
package com.bitmovin.player.core.offline3;

import com.bitmovin.player.api.deficiency.OfflineWarningCode;
import com.bitmovin.player.core.deficiency.OfflineWarningCallback;

public final class WarningListener implements OfflineWarningCallback {
    @Override
    public final void onWarning(OfflineWarningCode code, String message) {
        OfflineFormatUtils.reportOfflineWarning(code, message);
    }
}
