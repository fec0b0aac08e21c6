package state;

import org.koin.core.Koin;

/**
 * The DI container application: enabled (overriding definitions allowed) is always true, and each
 * instance owns its own container.
 */
public final class CacheState {

    public final boolean enabled;

    public final Koin cache = new Koin();

    public CacheState() {
        enabled = true;
    }
}
