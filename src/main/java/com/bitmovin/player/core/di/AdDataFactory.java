/*
 * Supplies the ad-player component factory to the dependency graph by delegating to
 * AdvertisingModule's companion, with no inputs and no fields.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.addata.AdDataHolder;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Stateless provider of the AdPlayerComponentFactory from AdvertisingModule.provideAdData.
 */
public final class AdDataFactory implements Factory {
  @Override
  public AdDataHolder.AdPlayerComponentFactory get() {
    return provide();
  }

  public static AdDataFactory getInstance() {
    // The holder class is initialized, and the single instance built, on the first call; later
    // calls return that same object.
    return SingletonHolder.INSTANCE;
  }

  public static AdDataHolder.AdPlayerComponentFactory provide() {
    AdDataHolder.AdPlayerComponentFactory adData2 = AdvertisingModule.Companion.provideAdData();
    Preconditions.checkNotNullFromProvides(adData2);
    return adData2;
  }

  public static abstract class SingletonHolder {
    static final AdDataFactory INSTANCE = new AdDataFactory();
  }
}
