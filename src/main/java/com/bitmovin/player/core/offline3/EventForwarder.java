/*
 * Function adapter that routes a player event to a static handler on LicenseGuard: kind 0 casts it
 * to PlayerEvent.Error for onLicenseError, and any other kind to PlayerEvent.LicenseValidated for
 * onLicenseValidated.
 */
package com.bitmovin.player.core.offline3;

import com.bitmovin.player.api.event.PlayerEvent;

import kotlin.jvm.functions.Function1;

public final class EventForwarder implements Function1 {
    public final int kind;
    public final LicenseGuard owner;

    public EventForwarder(LicenseGuard owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // The kind selects which event handler of the owner receives the event.
    @Override
    public final Object invoke(Object event) {
        switch (kind) {
            case 0:
                // An event of the wrong class throws ClassCastException.
                return LicenseGuard.onLicenseError(owner, (PlayerEvent.Error) event);
            default:
                return LicenseGuard.onLicenseValidated(owner, (PlayerEvent.LicenseValidated) event);
        }
    }
}
