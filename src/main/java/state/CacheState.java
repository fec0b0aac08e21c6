package state;

import app.events2.CastingState;

/**
 * enabled is always true, and each instance owns its own CastingState built with 10.
 */
public final class CacheState {

    public final boolean enabled;

    public final CastingState cache = new CastingState(10);

    public CacheState() {
        enabled = true;
    }
}
