/*
 * Exposes the two accessors that ModuleAccessorFactory and SecondModuleAccessorFactory read, one
 * per controller type.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdPlayerController;
import com.bitmovin.player.core.advertising.VolumeController;

public final class PlayerModule {
  public final AdPlayerController audioModule() {
    return null;
  }

  public final VolumeController videoModule() {
    return null;
  }
}
