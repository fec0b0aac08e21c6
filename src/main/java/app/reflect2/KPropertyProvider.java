/*
 * One-method type returning a KPropertyLike; the function views mix it in.
 */
package app.reflect2;

public interface KPropertyProvider {
    KPropertyLike getProperty();
}
