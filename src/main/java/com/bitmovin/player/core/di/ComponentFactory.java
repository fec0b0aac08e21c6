package com.bitmovin.player.core.di;

import com.bitmovin.player.core.macro.DynamicMacroProvider;
import com.bitmovin.player.core.macroreplace.MacroReplacer;

import app.compat.LazyUtils;
import di.provider.Provider;
import di.provider.ScopedProvider;

/**
 * Supplies a MacroReplacer built around the DynamicMacroProvider that the injected provider
 * yields.
 */
public final class ComponentFactory implements ScopedProvider {
  private final Provider dynamicMacroProviderProvider;

  private ComponentFactory(Provider provider) {
    this.dynamicMacroProviderProvider = provider;
  }

  public static ComponentFactory create(Provider provider) {
    return new ComponentFactory(provider);
  }

  @Override
  public MacroReplacer get() {
    return provide((DynamicMacroProvider) dynamicMacroProviderProvider.get());
  }

  /**
   * Usable without a factory instance when a DynamicMacroProvider is already at hand. The result
   * passes LazyUtils.checkNotNull before return.
   */
  public static MacroReplacer provide(DynamicMacroProvider dynamicMacroProvider) {
    MacroReplacer macroReplacer = AdTrackingFactories.Companion.provideMacroReplacer(dynamicMacroProvider);
    LazyUtils.checkNotNull(macroReplacer);
    return macroReplacer;
  }
}
