/*
 * Builds a table from each SearchTypeFilter ordinal to a case number: MOVIE 1, VIDEO 2, SERIE 3
 * and LIVE 4, with any other constant at 0. It stores the table in the static field. Each store
 * ignores NoSuchFieldError, so a constant missing at run time leaves its slot 0.
 */
package app.cds;

import app.comingsoon.SearchMode;
import uy.com.tordevel.veratv.repository.models.SearchTypeFilter;

public abstract class SearchFilterSwitchMaps {
  public static final int[] $SwitchMap$app$search$SearchCategory;

  static {
    int[] categoryMap = new int[SearchMode.values().length];
    try {
      categoryMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      SearchMode category = SearchMode.UPCOMING_EVENTS;
      categoryMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      SearchMode category = SearchMode.COMING_SOON;
      categoryMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    int[] filterMap = new int[SearchTypeFilter.values().length];
    try {
      filterMap[SearchTypeFilter.MOVIE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      filterMap[SearchTypeFilter.VIDEO.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      filterMap[SearchTypeFilter.SERIE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      filterMap[SearchTypeFilter.LIVE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    // The field holds the SearchTypeFilter table despite its name, so it must be indexed with
    // SearchTypeFilter ordinals.
    $SwitchMap$app$search$SearchCategory = filterMap;
  }
}
