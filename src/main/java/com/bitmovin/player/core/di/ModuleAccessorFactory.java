package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdPlayerController;

import dagger.internal.Factory;

/**
 * Exposes PlayerModule.audioModule() as an AdPlayerController provider.
 */
public final class ModuleAccessorFactory implements Factory {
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
   * The module's value is returned as is, with no Preconditions check, unlike the factory-backed
   * providers.
   */
  public static AdPlayerController provideAudioModuleAdsPlayerWrapper(PlayerModule playerModule) {
    return playerModule.audioModule();
  }
}
