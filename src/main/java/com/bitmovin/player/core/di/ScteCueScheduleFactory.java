/*
 * Supplies the SCTE cue schedule with no inputs, rejecting a null schedule; one shared factory
 * object is returned by getInstance().
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.source.CueSchedule;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Stateless provider of the CueSchedule returned by ScheduleFactories.createScteCueSchedule.
 */
public final class ScteCueScheduleFactory implements Factory {
  @Override
  public CueSchedule get() {
    // Each call asks ScheduleFactories again; this class holds no schedule of its own.
    return provide();
  }

  public static ScteCueScheduleFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static CueSchedule provide() {
    CueSchedule cueSchedule = ScheduleFactories.Companion.createScteCueSchedule();
    // Throws NullPointerException if the companion gives null.
    Preconditions.checkNotNullFromProvides(cueSchedule);
    return cueSchedule;
  }

  public static abstract class SingletonHolder {
    static final ScteCueScheduleFactory INSTANCE = new ScteCueScheduleFactory();
  }
}
