/*
 * Callback contract that receives an AdItemController for an ad break change.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.core.advertising.AdItemController;

public interface AdBreakListener {
    void onAdBreakChanged(AdItemController adItems);
}
