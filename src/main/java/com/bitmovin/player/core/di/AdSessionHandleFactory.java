/*
 * Reads the ad session handle from a ServiceModule captured at creation; get() and the static
 * method both end in the module's adSessionHandle().
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdSessionHandle;

import dagger.internal.Factory;

public final class AdSessionHandleFactory implements Factory {
  /**
   * Fixed at construction through create(); get() reads it on every call.
   */
  private final ServiceModule module;

  public static AdSessionHandleFactory create(ServiceModule module) {
    return new AdSessionHandleFactory(module);
  }

  @Override
  public AdSessionHandle get() {
    return provideAdSessionHandle(module);
  }

  private AdSessionHandleFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Returned unchanged; no Preconditions check is applied here.
   */
  public static AdSessionHandle provideAdSessionHandle(ServiceModule serviceModule) {
    return serviceModule.adSessionHandle();
  }
}
