/*
 * Callback that receives Media3 metadata along with an Integer and a media period id.
 */
package com.bitmovin.player.core.metadata;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.source.MediaSource;

public interface MetadataListener {
    void onMetadata(Metadata metadata, Integer num, MediaSource.MediaPeriodId mediaPeriodId);
}
