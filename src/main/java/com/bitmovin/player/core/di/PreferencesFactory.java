/*
 * Fetches SharedPreferences from the stored AndroidModule using a Context that the provider
 * supplies on each get() call, and rejects a null result with NullPointerException.
 */
package com.bitmovin.player.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PreferencesFactory implements Factory {
  private final AndroidModule module;

  private final Provider contextProvider;

  /**
   * Module and provider are captured once; create() is the only way in, since this constructor is
   * private.
   */
  private PreferencesFactory(AndroidModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context cast fails with ClassCastException if the provider yields another type.
    return provideSharedPreferences(module, (Context) contextProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(AndroidModule androidModule, Context context) {
    SharedPreferences preferences = androidModule.provideSharedPreferences(context);
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }

  public static PreferencesFactory create(AndroidModule module, Provider contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }
}
