/*
 * Merges three cue schedules into one composite schedule. On each get() call the three providers
 * are read in first, second, third order and passed in that same order to
 * ScheduleFactories.createCompositeCueSchedule; a null composite is rejected.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.source.CompositeCueSchedule;
import com.bitmovin.player.core.source.CueSchedule;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CombinedFactory implements Factory {
  private final Provider firstScheduleProvider;

  private final Provider secondScheduleProvider;

  private final Provider thirdScheduleProvider;

  /**
   * Position is the only thing that tells the schedules apart, since all three are typed
   * CueSchedule; reordering the arguments to create() changes which schedule goes where without
   * any compile or cast error.
   */
  private CombinedFactory(Provider firstScheduleProvider, Provider secondScheduleProvider, Provider thirdScheduleProvider) {
    this.firstScheduleProvider = firstScheduleProvider;
    this.secondScheduleProvider = secondScheduleProvider;
    this.thirdScheduleProvider = thirdScheduleProvider;
  }

  public static CombinedFactory create(Provider firstScheduleProvider, Provider secondScheduleProvider, Provider thirdScheduleProvider) {
    return new CombinedFactory(firstScheduleProvider, secondScheduleProvider, thirdScheduleProvider);
  }

  @Override
  public CompositeCueSchedule get() {
    return provide((CueSchedule) firstScheduleProvider.get(), (CueSchedule) secondScheduleProvider.get(), (CueSchedule) thirdScheduleProvider.get());
  }

  public static CompositeCueSchedule provide(CueSchedule first, CueSchedule second, CueSchedule third) {
    CompositeCueSchedule compositeCueSchedule = ScheduleFactories.Companion.createCompositeCueSchedule(first, second, third);
    // Throws NullPointerException on a null composite.
    Preconditions.checkNotNullFromProvides(compositeCueSchedule);
    return compositeCueSchedule;
  }
}
