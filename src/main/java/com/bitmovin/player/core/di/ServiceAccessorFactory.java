/*
 * Reads an ObservableViewGroup from the ServiceModule captured at creation, returning it without a
 * null check.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.ObservableViewGroup;

import dagger.internal.Factory;

public final class ServiceAccessorFactory implements Factory {
  private final ServiceModule module;

  public static ServiceAccessorFactory create(ServiceModule module) {
    return new ServiceAccessorFactory(module);
  }

  @Override
  public ObservableViewGroup get() {
    return provideObservableViewGroup(module);
  }

  private ServiceAccessorFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Usable without a factory instance; it calls observableViewGroup() on the given module.
   */
  public static ObservableViewGroup provideObservableViewGroup(ServiceModule serviceModule) {
    return serviceModule.observableViewGroup();
  }
}
