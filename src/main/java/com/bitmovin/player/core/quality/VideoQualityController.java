/*
 * Video side of the quality selector on the local player. It turns each media Format into a
 * VideoQuality, accepts only MIME types containing "video", emits VideoQualityChanged on the event
 * bus when the selection moves, and warns through the source's buffer controller when a format is
 * filtered out. The constructor attaches to the parent selector and then restricts track selection
 * to the display's viewport.
 */
package com.bitmovin.player.core.quality;

import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.CoreSource;
import com.bitmovin.player.core.playback.PlayerConfigService;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.source.DisplaySizeProvider;
import com.bitmovin.player.core.tracks.AbstractQualitySelector;

public class VideoQualityController extends AbstractQualitySelector<VideoQuality> implements VideoQualityHandler {
    @Override
    public VideoQuality createQualityForLabel(VideoQuality videoQuality, String label) {
        // Copies every field and only swaps in the new label.
        return new VideoQuality(videoQuality.getId(), label, videoQuality.getBitrate(), videoQuality.getAverageBitrate(),
                videoQuality.getPeakBitrate(), videoQuality.getCodec(), videoQuality.getFrameRate(), videoQuality.getWidth(),
                videoQuality.getHeight());
    }

    @Override
    public VideoQuality getQualityForFormat(Format format) {
        // Example: 1280 wide, 720 high at 2500000 bps gives "1280x720, 2500kbps"; integer division
        // truncates, and an unset bitrate of Format.NO_VALUE (-1) shows as "0kbps".
        String label = format.width + "x" + format.height + ", " + format.bitrate / 1000 + "kbps";
        String id = format.id;
        // Formats without an ID fall back to a generated one
        String qualityId = id == null ? AbstractQualitySelector.randomId() : id;
        return new VideoQuality(qualityId, label, format.bitrate, format.averageBitrate, format.peakBitrate, format.codecs,
                format.frameRate, format.width, format.height);
    }

    @Override
    public boolean isSupportedMimeType(String mimeType) {
        // A plain substring test: "video/avc" passes, while "audio/mp4a" and null do not.
        return mimeType != null && mimeType.contains("video");
    }

    private final void applyViewport(int width, int height) {
        // The builder copies the current parameters, so only the viewport changes; true lets the
        // selector treat the viewport as possibly rotated, and nothing takes effect until
        // setParameters installs the built copy.
        DefaultTrackSelector.Parameters.Builder builder = getTrackSelector().getParameters().buildUpon().setViewportSize(width, height, true);
        getTrackSelector().setParameters(((TrackSelectionParameters.Builder) builder).build());
    }

    @Override
    public void onQualityChanged(VideoQuality videoQuality, VideoQuality newQuality) {
        emitQualityChanged(videoQuality, newQuality);
    }

    public void emitQualityChanged(VideoQuality videoQuality, VideoQuality newQuality) {
        getEventBus().emit(new SourceEvent.VideoQualityChanged(videoQuality, newQuality));
    }

    @Override
    public void onTrackFormatChanged(CoreSource source, Format format) {
        // Without a source there is nowhere to send the warning, so the format change is dropped.
        if (source == null) {
            return;
        }
        SourceEvent.Warning warning = new SourceEvent.Warning(SourceWarningCode.MediaFiltered,
                new StringBuilder("The video quality with ID ").append(format.id).append(", codecs ")
                .append(format.codecs).append(", width ").append(format.width).append(", height ").append(format.height)
                .append(" and bitrate ").append(format.bitrate).append(" was filtered out of the playback session").toString());
        source.getBufferController().emitSourceWarning(warning);
    }

    public VideoQualityController(DispatchListener dispatchListener, DisplaySizeProvider displaySizeProvider, SourceList sourceList, PlayerConfigService playerState, PlayerApi playerApi, DefaultTrackSelector trackSelector) {
        super(2, VideoQualityHandler.AUTO_QUALITY, dispatchListener, sourceList, playerState, playerApi, trackSelector);
        attach();
        // Runs once at construction with the display size at that moment; a later size change is
        // not applied here.
        applyViewport(displaySizeProvider.getDisplaySize().getWidth(), displaySizeProvider.getDisplaySize().getHeight());
    }
}
