package com.bitmovin.player.core.di;

import androidx.media3.exoplayer.dash.BaseUrlExclusionList;

import app.compat.LazyUtils;
import di.provider.ScopedProvider;

/**
 * Stateless provider of the media3 DASH BaseUrlExclusionList built by DashFactory. get() asks the
 * factory on every call.
 */
public final class BaseUrlExclusionListFactory implements ScopedProvider {
  @Override
  public BaseUrlExclusionList get() {
    return provide();
  }

  public static BaseUrlExclusionListFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static BaseUrlExclusionList provide() {
    BaseUrlExclusionList baseUrlExclusionList = DashFactory.Companion.provideBaseUrlExclusionList();
    LazyUtils.checkNotNull(baseUrlExclusionList);
    return baseUrlExclusionList;
  }

  /**
   * Lazy holder: INSTANCE is created on first access, thread-safely through class initialisation.
   */
  public static abstract class SingletonHolder {
    static final BaseUrlExclusionListFactory INSTANCE = new BaseUrlExclusionListFactory();
  }
}
