/*
 * Contract for a disposable object that takes an ad break's AdItemController.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.advertising.AdItemController;

public interface AdBreakHandler extends Disposable {
    void handleAdBreak(AdItemController adBreak);
}
