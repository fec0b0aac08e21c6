/*
 * Tests an SSLSocket with matches and builds a SocketAdapter for it.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    SocketAdapter create(SSLSocket sslSocket);
    boolean matches(SSLSocket sslSocket);
}
