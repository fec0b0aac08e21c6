/*
 * Builds an ObservableListener from a change listener and a dispatch listener through DashFactory.
 * get() reads the change listener provider first, then the dispatch listener provider, and the
 * static provide() rejects a null result.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.dispatch.ChangeListener;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.dispatch.ObservableListener;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TrackFactory implements Factory {
  private final Provider changeListenerProvider;

  private final Provider dispatchListenerProvider;

  /**
   * The first provider must return a ChangeListener and the second a DispatchListener; create()
   * takes them in the same order.
   */
  private TrackFactory(Provider changeListenerProvider, Provider dispatchListenerProvider) {
    this.changeListenerProvider = changeListenerProvider;
    this.dispatchListenerProvider = dispatchListenerProvider;
  }

  public static TrackFactory create(Provider changeListenerProvider, Provider dispatchListenerProvider) {
    return new TrackFactory(changeListenerProvider, dispatchListenerProvider);
  }

  @Override
  public ObservableListener get() {
    return provide((ChangeListener) changeListenerProvider.get(), (DispatchListener) dispatchListenerProvider.get());
  }

  public static ObservableListener provide(ChangeListener changeListener, DispatchListener dispatchListener) {
    ObservableListener observableListener = DashFactory.Companion.provideObservableListener(changeListener, dispatchListener);
    // Throws NullPointerException if DashFactory returns null.
    Preconditions.checkNotNullFromProvides(observableListener);
    return observableListener;
  }
}
