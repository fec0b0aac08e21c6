/*
 * Combines the general ad break configuration with the IMA ad tag configuration.
 */
package com.bitmovin.player.model.advertising.ima

import com.bitmovin.player.model.advertising.AdBreakConfiguration

internal interface ImaAdBreakConfiguration : AdBreakConfiguration, ImaAdTagConfiguration
