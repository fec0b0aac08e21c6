/*
 * One Function1 class stands in for several player event callbacks: the index fixed at
 * construction picks which PlayerAnalyticsPlugin handler receives the event, after a cast to that
 * handler's event type, and every branch returns Unit.INSTANCE.
 */
package com.bitmovin.player.analytics.collector;

import com.bitmovin.player.api.event.PlayerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerEventRouter implements Function1 {
  public final int index;
  public final PlayerAnalyticsPlugin owner;

  public PlayerEventRouter(PlayerAnalyticsPlugin owner, int i) {
    this.index = i;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object event) {
    switch (this.index) {
      case 0:
        this.owner.onSourceAdded((PlayerEvent.SourceAdded) event);
        return Unit.INSTANCE;
      case 1:
        this.owner.onActive((PlayerEvent.Active) event);
        return Unit.INSTANCE;
      case 2:
        this.owner.onPlaylistTransition((PlayerEvent.PlaylistTransition) event);
        return Unit.INSTANCE;
      case 3:
        this.owner.onInactive((PlayerEvent.Inactive) event);
        return Unit.INSTANCE;
      // Any index other than 0 to 3 lands here, so a non-Destroy event reaching this branch fails
      // the cast with ClassCastException.
      default:
        this.owner.onDestroy((PlayerEvent.Destroy) event);
        return Unit.INSTANCE;
    }
  }
}
