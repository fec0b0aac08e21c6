/*
 * Contract for per-socket SSL handling: configuring a socket, reading its selected protocol, and
 * reporting support and matching.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    void configure(SSLSocket sslSocket, String str, List list);
    String getSelectedProtocol(SSLSocket sslSocket);
    boolean isSupported();
    boolean matches(SSLSocket sslSocket);
}
