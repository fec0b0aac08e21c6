/*
 * Dagger factory that builds a new ViewVisibilityCalculator around the ObservableViewGroup its one
 * provider yields; create() only stores the provider, and each get() call resolves it again.
 */
package com.bitmovin.player.core.advertising;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdBreakStoreProviderFactory implements Factory {
    private final Provider viewGroupProvider;

    private AdBreakStoreProviderFactory(Provider viewGroupProvider) {
        this.viewGroupProvider = viewGroupProvider;
    }

    @Override
    public ViewVisibilityCalculator get() {
        // A provider yielding anything other than an ObservableViewGroup throws ClassCastException
        // here.
        return newInstance((ObservableViewGroup) this.viewGroupProvider.get());
    }

    public static ViewVisibilityCalculator newInstance(ObservableViewGroup observableViewGroup) {
        return new ViewVisibilityCalculator(observableViewGroup);
    }

    public static AdBreakStoreProviderFactory create(Provider viewGroupProvider) {
        return new AdBreakStoreProviderFactory(viewGroupProvider);
    }
}
