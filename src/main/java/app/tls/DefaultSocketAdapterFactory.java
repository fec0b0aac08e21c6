/*
 * Factory for DefaultSocketAdapter whose matches method always answers false.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import app.compat.PlatformFlags;
import app.compat.ServiceLocator;

public final class DefaultSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean matches(SSLSocket sslSocket) {
        boolean enabled = PlatformFlags.enabled;
        // ServiceLocator.initialize runs on every call to matches, before the fixed false result
        // is returned.
        ServiceLocator.initialize();
        boolean z = false;
        return z;
    }

    @Override
    public final SocketAdapter create(SSLSocket sslSocket) {
        return new DefaultSocketAdapter();
    }
}
