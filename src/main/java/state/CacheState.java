package state;

import app.events2.CastSession2;

/**
 * enabled is always true, and each instance owns its own CastSession2 built with 10.
 */
public final class CacheState {

    public final boolean enabled;

    public final CastSession2 cache = new CastSession2(10);

    public CacheState() {
        enabled = true;
    }
}
