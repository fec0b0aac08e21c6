/*
 * Obtains an AssetManager by passing a Context from its provider to
 * AndroidModule.provideAssetManager, then rejecting a null result; the module and provider are
 * fixed when create() builds the factory.
 */
package com.bitmovin.player.core.di;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class AssetManagerFactory implements Factory {
  private final AndroidModule module;

  private final Provider contextProvider;

  private AssetManagerFactory(AndroidModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    // A Context is pulled from the provider on each call, so each get() repeats the module call.
    return provideAssetManager(module, (Context) contextProvider.get());
  }

  public static AssetManager provideAssetManager(AndroidModule androidModule, Context context) {
    AssetManager assetManager = androidModule.provideAssetManager(context);
    Preconditions.checkNotNullFromProvides(assetManager);
    return assetManager;
  }

  public static AssetManagerFactory create(AndroidModule module, Provider contextProvider) {
    return new AssetManagerFactory(module, contextProvider);
  }
}
