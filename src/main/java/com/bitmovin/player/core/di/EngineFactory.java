/*
 * Dagger factory that supplies a FeatureManager by forwarding to provideEngine on the EngineModule
 * given to create; the instance method get() and the static provideEngine take the same path.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.feature.FeatureManager;
import dagger.internal.Factory;

public final class EngineFactory implements Factory {
    private final EngineModule module;

    private EngineFactory(EngineModule engineModule) {
        this.module = engineModule;
    }

    public static EngineFactory create(EngineModule engineModule) {
        return new EngineFactory(engineModule);
    }

    @Override
    public FeatureManager get() {
        return provideEngine(this.module);
    }

    public static FeatureManager provideEngine(EngineModule engineModule) {
        return engineModule.provideEngine();
    }
}
