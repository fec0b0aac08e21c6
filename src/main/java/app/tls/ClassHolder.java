/*
 * A final SocketPlatform built directly from a given Class.
 */
package app.tls;

public final class ClassHolder extends SocketPlatform {
    public ClassHolder(Class cls) {
        super(cls);
    }
}
