package com.bitmovin.player.analytics.collector;

import com.bitmovin.player.api.event.PlayerEvent;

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
    // The index chosen at construction picks the handler. The event must have that handler's type,
    // or the cast throws ClassCastException.
    switch (this.index) {
      case 0:
        return PlayerAnalyticsPlugin.onSourceAddedEvent(this.owner, (PlayerEvent.SourceAdded) event);
      case 1:
        return PlayerAnalyticsPlugin.onActiveEvent(this.owner, (PlayerEvent.Active) event);
      case 2:
        return PlayerAnalyticsPlugin.onPlaylistTransitionEvent(this.owner, (PlayerEvent.PlaylistTransition) event);
      case 3:
        return PlayerAnalyticsPlugin.onInactiveEvent(this.owner, (PlayerEvent.Inactive) event);
      // Every index outside 0 to 3 is routed to the destroy handler.
      default:
        return PlayerAnalyticsPlugin.onDestroyEvent(this.owner, (PlayerEvent.Destroy) event);
    }
  }
}
