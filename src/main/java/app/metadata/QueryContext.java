/*
 * Abstract base holding a NameResolver, TypeTable and SourceElement fixed at construction;
 * subclasses supply only the FqName.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public abstract class QueryContext {
    public final kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver scope;
    public final kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable cache;
    public final SourceElement settings;

    public QueryContext(kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver scope, kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable cache, SourceElement settings) {
        this.scope = scope;
        this.cache = cache;
        this.settings = settings;
    }

    /**
     * Its result follows the simple class name in toString, so a subclass Foo with name a.b.C
     * prints "Foo: a.b.C".
     */
    public abstract kotlin.reflect.jvm.internal.impl.name.FqName fqName();

    @Override
    public final String toString() {
        return getClass().getSimpleName() + ": " + fqName();
    }
}
