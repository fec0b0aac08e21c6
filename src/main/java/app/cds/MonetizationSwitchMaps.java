/*
 * Builds a table from each MonetizationType ordinal to a case number: TVOD 1, SVOD 2, FVOD 3,
 * TLIVE 4, SLIVE 5 and FLIVE 6, with any other constant left at 0. It then publishes the table in
 * the static field. Each store ignores NoSuchFieldError, so a constant missing at run time keeps
 * slot 0 and the rest still fill.
 */
package app.cds;

import app.cds.favorites.FavoriteListType;
import uy.com.tordevel.cds.enums.MonetizationType;

public abstract class MonetizationSwitchMaps {
  public static final int[] $SwitchMap$uy$com$tordevel$cds$enums$MonetizationType;

  static {
    // Sizing by values().length gives every ordinal a slot. For example, SVOD's slot holds 2
    // whatever its ordinal is.
    int[] monetizationMap = new int[MonetizationType.values().length];
    try {
      monetizationMap[MonetizationType.TVOD.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      monetizationMap[MonetizationType.SVOD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      monetizationMap[MonetizationType.FVOD.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      monetizationMap[MonetizationType.TLIVE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      monetizationMap[MonetizationType.SLIVE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      monetizationMap[MonetizationType.FLIVE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$uy$com$tordevel$cds$enums$MonetizationType = monetizationMap;
    int[] categoryMap = new int[FavoriteListType.values().length];
    try {
      categoryMap[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      FavoriteListType category = FavoriteListType.VIDEOS;
      categoryMap[2] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
