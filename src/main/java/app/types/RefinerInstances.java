/*
 * Singleton exposing KotlinTypeRefiner.Default.INSTANCE as a static field, which
 * KotlinTypeRefinerHolder.createInstance returns.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner.Default;

public final class RefinerInstances {
    public static final RefinerInstances INSTANCE = new RefinerInstances();
    public static final Default defaultRefiner = Default.INSTANCE;
}
