/*
 * The instance constant is set when the interface initializes: createInstance touches
 * RefinerProvider.refinerInstance, then returns the shared KotlinTypeRefiner.Default instance.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner.Default;

public interface KotlinTypeRefinerHolder {
    Default instance = createInstance();

    static Default createInstance() {
        RefinerProvider.refinerInstance.getClass();
        return RefinerInstances.defaultRefiner;
    }
}
