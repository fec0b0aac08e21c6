/*
 * Builds a SeekListener from the ad queue, the ad schedule listener and the SeekedOverFilter.
 * get() reads the three providers in that order, casts each value, and passes them to
 * AdvertisingFactories.provideSeekListener; a null listener is rejected.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdQueue;
import com.bitmovin.player.core.advertising.AdScheduleListener;
import com.bitmovin.player.core.advertising.SeekListener;
import com.bitmovin.player.core.advertising.SeekedOverFilter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SessionFactory implements Factory {
  private final Provider adQueueProvider;

  private final Provider adScheduleListenerProvider;

  private final Provider seekedOverFilterProvider;

  /**
   * Argument order is fixed: ad queue, schedule listener, filter; a mismatch surfaces only as a
   * ClassCastException in get().
   */
  private SessionFactory(Provider provider, Provider provider2, Provider provider3) {
    this.adQueueProvider = provider;
    this.adScheduleListenerProvider = provider2;
    this.seekedOverFilterProvider = provider3;
  }

  public static SessionFactory create(Provider provider, Provider provider2, Provider provider3) {
    return new SessionFactory(provider, provider2, provider3);
  }

  @Override
  public SeekListener get() {
    // No caching: every call builds a new listener from the values the providers return now.
    return provide((AdQueue) adQueueProvider.get(), (AdScheduleListener) adScheduleListenerProvider.get(), (SeekedOverFilter) seekedOverFilterProvider.get());
  }

  public static SeekListener provide(AdQueue adQueue, AdScheduleListener adScheduleListener,
      SeekedOverFilter seekedOverFilter) {
    SeekListener seekListener = AdvertisingFactories.Companion.provideSeekListener(adQueue, adScheduleListener, seekedOverFilter);
    Preconditions.checkNotNullFromProvides(seekListener);
    return seekListener;
  }
}
