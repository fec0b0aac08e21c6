/*
 * Turns a list of ad item controllers and a seeked-over context into a filtered list.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.api.advertising.SeekedOverContext;

import java.util.List;

public interface SeekedOverFilter {
    List<AdItemController> filterSeekedOver(List<AdItemController> list, SeekedOverContext seekedOverContext);
}
