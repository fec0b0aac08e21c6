/*
 * Reads a VolumeController from the PlayerModule captured at creation; get() delegates to the
 * static accessor, which calls the module's videoModule().
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.VolumeController;

import dagger.internal.Factory;

public final class SecondModuleAccessorFactory implements Factory {
  /**
   * Set once by create() through the private constructor and read on every get() call.
   */
  private final PlayerModule module;

  public static SecondModuleAccessorFactory create(PlayerModule module) {
    return new SecondModuleAccessorFactory(module);
  }

  @Override
  public VolumeController get() {
    return provideVideoModuleVolumeControllerWrapper(module);
  }

  private SecondModuleAccessorFactory(PlayerModule module) {
    this.module = module;
  }

  /**
   * Returned unchanged, without the Preconditions check that the factory-backed providers apply.
   */
  public static VolumeController provideVideoModuleVolumeControllerWrapper(PlayerModule playerModule) {
    return playerModule.videoModule();
  }
}
