package di.provider;

/**
 * Declares nothing beyond what it inherits from F1.a_2.
 */
public interface Provider extends F1.a_2 {
}
