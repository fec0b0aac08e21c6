/*
 * Supplies the DASH base URL exclusion list from DashFactory's companion; the factory has no
 * inputs and is shared through a lazily built single instance.
 */
package com.bitmovin.player.core.di;

import androidx.media3.exoplayer.dash.BaseUrlExclusionList;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class BaseUrlExclusionListFactory implements Factory {
  @Override
  public BaseUrlExclusionList get() {
    return provide();
  }

  public static BaseUrlExclusionListFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static BaseUrlExclusionList provide() {
    BaseUrlExclusionList baseUrlExclusionList = DashFactory.Companion.provideBaseUrlExclusionList();
    // Throws NullPointerException if DashFactory yields null instead of a list.
    Preconditions.checkNotNullFromProvides(baseUrlExclusionList);
    return baseUrlExclusionList;
  }

  public static abstract class SingletonHolder {
    static final BaseUrlExclusionListFactory INSTANCE = new BaseUrlExclusionListFactory();
  }
}
