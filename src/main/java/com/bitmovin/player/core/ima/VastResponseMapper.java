/*
 * Contract that turns a VastResponse into a String.
 */
package com.bitmovin.player.core.ima;

import vast.VastResponse;

public interface VastResponseMapper {

    String describe(VastResponse vastResponse);
}
