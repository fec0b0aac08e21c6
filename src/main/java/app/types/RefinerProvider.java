/*
 * Extends KotlinTypeRefinerHolder with a constant holding the RefinerInstances singleton.
 */
package app.types;

public interface RefinerProvider extends KotlinTypeRefinerHolder {
    RefinerInstances refinerInstance = RefinerInstances.INSTANCE;
}
