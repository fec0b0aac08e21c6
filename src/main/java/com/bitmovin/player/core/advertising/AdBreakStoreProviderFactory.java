package com.bitmovin.player.core.advertising;

/**
 * Builds a new ViewVisibilityCalculator on every get() from the ObservableViewGroup.
 */
public final class AdBreakStoreProviderFactory implements X0.b_2 {
    private final X0.d viewGroupProvider;

    private AdBreakStoreProviderFactory(X0.d provider) {
        this.viewGroupProvider = provider;
    }

    @Override
    public ViewVisibilityCalculator get() {
        return newInstance((ObservableViewGroup) this.viewGroupProvider.get());
    }

    /**
     * A dependency of the wrong type makes get() throw ClassCastException before this is reached.
     */
    public static ViewVisibilityCalculator newInstance(ObservableViewGroup observableViewGroup) {
        return new ViewVisibilityCalculator(observableViewGroup);
    }

    public static AdBreakStoreProviderFactory create(X0.d provider) {
        return new AdBreakStoreProviderFactory(provider);
    }
}
