/*
 * Yields a MacroReplacer, built by feeding a DynamicMacroProvider taken from the stored provider
 * into AdTrackingFactories, and rejects a null result.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.macro.DynamicMacroProvider;
import com.bitmovin.player.core.macroreplace.MacroReplacer;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ComponentFactory implements Factory {
  /**
   * Read once per get() call; the value is cast to DynamicMacroProvider, so a provider of another
   * type fails there with ClassCastException.
   */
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
   * passes Preconditions.checkNotNullFromProvides before return.
   */
  public static MacroReplacer provide(DynamicMacroProvider dynamicMacroProvider) {
    MacroReplacer macroReplacer = AdTrackingFactories.Companion.provideMacroReplacer(dynamicMacroProvider);
    Preconditions.checkNotNullFromProvides(macroReplacer);
    return macroReplacer;
  }
}
