package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdPlayerController;

import di.provider.ScopedProvider;

/**
 * Exposes PlayerModule.audioModule() as an AdPlayerController provider.
 */
public final class ModuleAccessorFactory implements ScopedProvider {
  private final PlayerModule module;

  public static ModuleAccessorFactory create(PlayerModule module) {
    return new ModuleAccessorFactory(module);
  }

  @Override
  public AdPlayerController get() {
    return provideAudioModuleAdsPlayerWrapper(module);
  }

  private ModuleAccessorFactory(PlayerModule module) {
    this.module = module;
  }

  /**
   * The module's value is returned as is, with no LazyUtils check, unlike the factory-backed
   * providers.
   */
  public static AdPlayerController provideAudioModuleAdsPlayerWrapper(PlayerModule playerModule) {
    return playerModule.audioModule();
  }
}
