/*
 * Produces the bandwidth meter that listens to transfers, built by CoreFactories from an Android
 * Context and the PlayerConfig. Both inputs come from raw providers read on every get() call,
 * context first, then config.
 */
package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ManagerFactory implements Factory {
  private final Provider contextProvider;

  private final Provider configProvider;

  /**
   * The first argument must provide a Context and the second a PlayerConfig; swapped providers
   * compile but fail with ClassCastException in get().
   */
  private ManagerFactory(Provider provider, Provider provider2) {
    this.contextProvider = provider;
    this.configProvider = provider2;
  }

  public static ManagerFactory create(Provider provider, Provider provider2) {
    return new ManagerFactory(provider, provider2);
  }

  @Override
  public TransferListenerBandwidthMeter get() {
    // No instance is cached; each get() builds a new meter through the companion.
    return provide((Context) contextProvider.get(), (PlayerConfig) configProvider.get());
  }

  /**
   * Static path for callers that already hold both inputs. The meter passes Preconditions.checkNotNullFromProvides
   * before return.
   */
  public static TransferListenerBandwidthMeter provide(Context context, PlayerConfig playerConfig) {
    TransferListenerBandwidthMeter transferListenerBandwidthMeter = CoreFactories.Companion.provideTransferListenerBandwidthMeter(context, playerConfig);
    Preconditions.checkNotNullFromProvides(transferListenerBandwidthMeter);
    return transferListenerBandwidthMeter;
  }
}
