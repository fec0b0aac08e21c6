/*
 * Holds the two accessors that ServiceAccessorFactory and AdSessionHandleFactory read, one for the
 * view group and one for the session handle.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdSessionHandle;
import com.bitmovin.player.core.advertising.ObservableViewGroup;

public final class ServiceModule {
  public final ObservableViewGroup observableViewGroup() {
    return null;
  }

  public final AdSessionHandle adSessionHandle() {
    return null;
  }
}
