package com.bitmovin.player.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.compat.LazyUtils;
import di.provider.Provider;
import di.provider.ScopedProvider;

/**
 * Obtains SharedPreferences from the AndroidModule for the Context that the provider yields.
 */
public final class PreferencesFactory implements ScopedProvider {
  private final AndroidModule module;

  private final Provider contextProvider;

  private PreferencesFactory(AndroidModule module, Provider provider) {
    this.module = module;
    this.contextProvider = provider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on each call and passed, together with the module fixed at
    // construction, to provideSharedPreferences.
    return provideSharedPreferences(module, (Context) contextProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(AndroidModule androidModule, Context context) {
    SharedPreferences preferences = androidModule.provideSharedPreferences(context);
    LazyUtils.checkNotNull(preferences);
    return preferences;
  }

  public static PreferencesFactory create(AndroidModule module, Provider provider) {
    return new PreferencesFactory(module, provider);
  }
}
