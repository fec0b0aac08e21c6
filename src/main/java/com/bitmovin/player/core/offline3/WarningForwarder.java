/*
 * Two-argument function that forwards a warning code and message to OfflineDrmLicenseManager: kind
 * 0 treats the code as a SourceWarningCode for emitSourceWarning, and any other kind as an
 * OfflineWarningCode for emitOfflineWarning, returning that method's result.
 */
package com.bitmovin.player.core.offline3;

import com.bitmovin.player.api.deficiency.OfflineWarningCode;
import com.bitmovin.player.api.deficiency.SourceWarningCode;
import kotlin.jvm.functions.Function2;

public final class WarningForwarder implements Function2 {
    public final int kind;
    public final OfflineDrmLicenseManager owner;

    public WarningForwarder(OfflineDrmLicenseManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // The kind selects whether a source or an offline warning is emitted.
    @Override
    public final Object invoke(Object code, Object message) {
        switch (kind) {
            case 0:
                // A code or message of the wrong type throws ClassCastException.
                return OfflineDrmLicenseManager.emitSourceWarning(owner, (SourceWarningCode) code, (String) message);
            default:
                return OfflineDrmLicenseManager.emitOfflineWarning(owner, (OfflineWarningCode) code, (String) message);
        }
    }
}
