/*
 * Supplies the date-range cue schedule with no inputs and rejects a null result; callers share one
 * factory through getInstance().
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.source.CueSchedule;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Stateless provider of the CueSchedule returned by ScheduleFactories.createDateRangeCueSchedule.
 */
public final class SecondarySchedulerFactory implements Factory {
  @Override
  public CueSchedule get() {
    return provide();
  }

  public static SecondarySchedulerFactory getInstance() {
    // The holder class defers creating the instance until this first call, and the JVM's class
    // initialization makes that creation happen once.
    return SingletonHolder.INSTANCE;
  }

  public static CueSchedule provide() {
    CueSchedule cueSchedule = ScheduleFactories.Companion.createDateRangeCueSchedule();
    Preconditions.checkNotNullFromProvides(cueSchedule);
    return cueSchedule;
  }

  public static abstract class SingletonHolder {
    static final SecondarySchedulerFactory INSTANCE = new SecondarySchedulerFactory();
  }
}
