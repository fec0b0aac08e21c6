/*
 * Supplies a ConscryptSocketAdapter for sockets that Conscrypt reports as its own.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import app.compat.ConscryptSupport;
import app.compat.FeatureFlags;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean matches(SSLSocket sslSocket) {
        boolean enabled = FeatureFlags.enabled;
        // The availability check runs first, so Conscrypt.isConscrypt is reached only when
        // ConscryptSupport reports that Conscrypt is available.
        return ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final SocketAdapter create(SSLSocket sslSocket) {
        return new ConscryptSocketAdapter();
    }
}
