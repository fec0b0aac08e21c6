package di.provider;

/**
 * Declares nothing beyond what it inherits from javax.inject.Provider.
 */
public interface Provider extends javax.inject.Provider {
}
