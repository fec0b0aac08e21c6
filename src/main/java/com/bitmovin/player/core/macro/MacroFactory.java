/*
 * Dagger factory that creates a new MacroResolver from the InternalMacroConfig of the wrapped
 * provider on each get().
 */
package com.bitmovin.player.core.macro;

import com.bitmovin.player.core.ads2.InternalMacroConfig;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class MacroFactory implements Factory {
    private final Provider provider;

    private MacroFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public MacroResolver get() {
        // The wrapped provider must yield an InternalMacroConfig or the cast fails.
        return newInstance((InternalMacroConfig) this.provider.get());
    }

    public static MacroResolver newInstance(InternalMacroConfig internalMacroConfig) {
        return new MacroResolver(internalMacroConfig);
    }

    public static MacroFactory ofProvider(Provider provider) {
        return new MacroFactory(provider);
    }
}
