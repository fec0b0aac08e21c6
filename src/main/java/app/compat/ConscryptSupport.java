/*
 * Reads a static Conscrypt feature flag and checks the loaded Conscrypt version by comparing
 * major, then minor, then patch.
 */
package app.compat;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport {

    public static boolean isFeatureEnabled() {
        return ConscryptFlags.enabled;
    }

    // Requires Conscrypt 2.1.0 or newer.
    public static boolean isSupportedVersion() {
        Conscrypt.Version version = Conscrypt.version();
        // The first field that differs decides the result: 3.0.0 passes and 2.0.9 fails.
        if (version.major() != 2) {
            return version.major() > 2;
        }
        if (version.minor() != 1) {
            return version.minor() > 1;
        }
        return version.patch() >= 0;
    }

}
