/*
 * Builds a table once, at class load, that maps each Environment constant's ordinal to a small
 * case number (MOCK 1, PREP 2, PROD 3) for switch code to branch on.
 */
package app.config;

import uy.com.tordevel.core.common.config.Environment;

/** Maps {@link Environment} ordinals to the case indices used by switch statements. */
public abstract class EnvironmentSwitchMap {
  public static final int[] $SwitchMap$uy$com$tordevel$core$common$config$Environment;

  static {
    int[] map = new int[Environment.values().length];
    // If a constant is absent from the Environment class at run time, NoSuchFieldError is caught
    // here, so that slot stays 0 and class initialization still succeeds.
    try {
      map[Environment.MOCK.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[Environment.PREP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[Environment.PROD.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$uy$com$tordevel$core$common$config$Environment = map;
  }
}
