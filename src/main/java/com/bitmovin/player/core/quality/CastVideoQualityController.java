/*
 * Keeps the video qualities of a cast session in step with remote events. registerListeners puts
 * two CastEventListener instances on the event bus: one stores each incoming list of available
 * qualities, the other resolves a remote change by ID, records the new selection and emits
 * VideoQualityChanged. dispose takes both listeners off the bus before the parent cleans up, and
 * the quality being played is read from the player state when one exists.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.casting.PlayerState;
import com.bitmovin.player.core.cast.CastPlayback;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.dispatch.ResultListener;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.tracks.PlayerEventHandler;
import com.bitmovin.player.event.PrivateCastEvent;

public class CastVideoQualityController extends PlayerEventHandler<VideoQuality> implements PlaybackVideoQualityProvider {
    /**
     * Type 0 routes to handleAvailableQualities and type 1 to handleRemoteQualityChanged.
     */
    private final ResultListener qualitiesListener = new CastEventListener(this, 0);
    private final ResultListener qualityChangedListener = new CastEventListener(this, 1);

    public static void qualitiesListener$lambda$0(CastVideoQualityController castVideoQualityController, PrivateCastEvent.GetAvailableVideoQualities event) {
        castVideoQualityController.handleAvailableQualities(event);
    }

    public static void qualityChangedListener$lambda$1(CastVideoQualityController castVideoQualityController, PrivateCastEvent.RemoteVideoQualityChanged event) {
        castVideoQualityController.handleRemoteQualityChanged(event);
    }

    @Override
    public VideoQuality withLabel(VideoQuality videoQuality, String label) {
        // Copies every field of the given quality and only swaps in the new label.
        return new VideoQuality(videoQuality.getId(), label, videoQuality.getBitrate(), videoQuality.getAverageBitrate(),
                videoQuality.getPeakBitrate(), videoQuality.getCodec(), videoQuality.getFrameRate(), videoQuality.getWidth(),
                videoQuality.getHeight());
    }

    private final void handleAvailableQualities(PrivateCastEvent.GetAvailableVideoQualities event) {
        setAvailableQualities(event.getVideoQualities());
    }

    private final void handleRemoteQualityChanged(PrivateCastEvent.RemoteVideoQualityChanged event) {
        // A change without a target ID is ignored, so nothing is selected or emitted.
        if (event.getTargetQualityId() == null) {
            return;
        }
        VideoQuality targetQuality = (VideoQuality) findQualityById(event.getTargetQualityId());
        VideoQuality sourceQuality = (VideoQuality) findQualityById(event.getSourceQualityId());
        // The source may be null when its ID is unknown, and the event then carries a null old
        // quality; the reference check means a change to the very same object emits nothing.
        if (targetQuality == null || targetQuality == sourceQuality) {
            return;
        }
        this.selectedQuality = targetQuality;
        this.eventEmitter.emit(new SourceEvent.VideoQualityChanged(sourceQuality, targetQuality));
    }

    public CastVideoQualityController(CastPlayback castPlayback, DispatchListener dispatchListener, SourceList sourceList) {
        super(VideoQualityHandler.AUTO_QUALITY, castPlayback, dispatchListener, sourceList);
        // Runs after the field initializers, so both listeners already exist when they are added
        // to the bus.
        registerListeners();
    }

    @Override
    public void dispose() {
        this.eventBus.removeListener(this.qualitiesListener);
        this.eventBus.removeListener(this.qualityChangedListener);
        super.dispose();
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        this.eventBus.addTypedListener(PrivateCastEvent.GetAvailableVideoQualities.class, this.qualitiesListener);
        this.eventBus.addTypedListener(PrivateCastEvent.RemoteVideoQualityChanged.class, this.qualityChangedListener);
    }

    @Override
    public VideoQuality getPlaybackVideoData() {
        // Read once into a local so the null check and the call use the same object.
        PlayerState playerState = this.playerState;
        if (playerState != null) {
            return playerState.getPlaybackVideoData();
        }
        return null;
    }
}
