/*
 * Contract for an offline DRM license: it reports the remaining license duration, switches
 * auto-renewal on or off (which may throw NoConnectionException), and offers two release
 * operations, releaseLicense and release.
 */
package com.bitmovin.player.core.offline3;

import com.bitmovin.player.api.deficiency.exception.NoConnectionException;
import com.bitmovin.player.api.offline.DrmLicenseInformation;

public interface DrmLicenseController {

    DrmLicenseInformation getRemainingOfflineLicenseDuration();

    /**
     * @throws NoConnectionException If no network connection is available.
     */
    void setAutoRenew(boolean autoRenewAutomatically) throws NoConnectionException;

    void releaseLicense();

    void release();
}
