/*
 * Supplies an ObservableViewGroup from AdvertisingModule's companion with no inputs; one shared
 * factory instance is reached through getInstance().
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.ObservableViewGroup;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ControllerFactory implements Factory {
  @Override
  public ObservableViewGroup get() {
    return provide();
  }

  public static ControllerFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ObservableViewGroup provide() {
    ObservableViewGroup observableViewGroup = AdvertisingModule.Companion.provideObservableViewGroup();
    // A null view group from the companion throws NullPointerException here instead of reaching
    // the graph.
    Preconditions.checkNotNullFromProvides(observableViewGroup);
    return observableViewGroup;
  }

  public static abstract class SingletonHolder {
    static final ControllerFactory INSTANCE = new ControllerFactory();
  }
}
