package app.metadata;

import l2.M;

public abstract class QueryContext {
    public final H2.f scope;
    public final C2.q_2 cache;
    public final M settings;

    public QueryContext(H2.f scope, C2.q_2 cache, M settings) {
        this.scope = scope;
        this.cache = cache;
        this.settings = settings;
    }

    public abstract K2.c fqName();

    /**
     * Final, so every subclass prints "SimpleName: " then fqName(), e.g. "Foo: a.b.C".
     */
    @Override
    public final String toString() {
        return getClass().getSimpleName() + ": " + fqName();
    }
}
