package com.bitmovin.player.api.advertising;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ShouldLoadAdItemCallback {

  /**
   * Determines if an ad item should be loaded.
   *
   * @param adItem The ad item to be evaluated for loading.
   * @return true if the ad item should be loaded, false otherwise.
   */
  boolean shouldLoadAdItem(AdItem adItem);
}
