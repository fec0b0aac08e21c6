/*
 * Contract that turns a media format into a display label string.
 */
package com.bitmovin.player.core.tracks;

import androidx.media3.common.Format;

public interface FormatLabelProvider {
    String getLabel(Format format);
}
