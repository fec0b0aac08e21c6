package com.bitmovin.player.core.state;

/**
 * Builds a SourceState from one String. A null value passes the cast unchanged.
 */
public final class LabelFactory implements X0.b_2 {
    private final X0.d labelProvider;

    private LabelFactory(X0.d provider) {
        this.labelProvider = provider;
    }

    @Override
    public SourceState get() {
        return newInstance((String) this.labelProvider.get());
    }

    public static LabelFactory create(X0.d provider) {
        return new LabelFactory(provider);
    }

    public static SourceState newInstance(String str) {
        return new SourceState(str);
    }
}
