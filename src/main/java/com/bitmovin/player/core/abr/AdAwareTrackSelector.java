/*
 * Extends the media3 DefaultTrackSelector with per-source hooks: its starting parameters come from
 * the player config, getParameters lets a ParametersAdjuster rewrite them for the period's source,
 * and codec priority lists are looked up by string key in maps the owner supplies. After the
 * superclass selects tracks, selectTracks attaches listeners to each BitmovinTrackSelection by
 * renderer type, with the video one built from the configured VideoAdaptation.
 * shouldExcludeOtherTrack drops emsg tracks that belong to neither of two given track ids, and
 * unsupported-track callbacks go to an optional listener. setAudioCodecPriorities and
 * setVideoCodecPriorities must run before the matching put, remove or get calls, because both maps
 * start as null.
 */
package com.bitmovin.player.core.abr;

import android.content.Context;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.media.video.quality.VideoAdaptation;
import com.bitmovin.player.core.drm2.TimelineExtensionsKt;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdAwareTrackSelector extends DefaultTrackSelector {
    private Map<String, List<String>> audioCodecPriorities;
    private BitmovinTrackSelection.TrackSelectionListener audioOverride;
    private ParametersAdjuster parametersAdjuster;
    private UnsupportedTrackListener unsupportedListener;
    private Map<String, List<String>> videoCodecPriorities;
    private BitmovinTrackSelection.TrackSelectionListener videoOverride;

    public interface UnsupportedTrackListener {
        void onTrackNotSupported(String str, Format format);
    }

    private static Parameters createParameters(PlayerConfig playerConfig) {
        // z is true unless the tweak is exactly Boolean.TRUE. A null or false tweak therefore lets
        // selections be invalidated when renderer capabilities change, and only an explicit true
        // turns that off.
        boolean z = !Boolean.TRUE.equals(playerConfig.getTweaksConfig().getEnableMainContentDecodingDuringAds());
        return DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT.buildUpon().setAllowInvalidateSelectionsOnRendererCapabilitiesChange(z).build();
    }

    // Emsg tracks carry the id of the track they belong to, followed by ":emsg".
    private static String getEmsgTrackId(Format format) {
        if ("application/x-emsg".equals(format.sampleMimeType)) {
            String str = format.id;
            if (str == null || !str.endsWith(":emsg")) {
                return null;
            }
            String str2 = format.id;
            // Cuts the five characters of ":emsg", so "video1:emsg" gives "video1" and an id of
            // just ":emsg" gives the empty string.
            return str2.substring(0, str2.length() - 5);
        }
        return null;
    }

    public void invalidateSelections() {
        invalidate();
    }

    public void putAudioCodecPriority(String str, List<String> list) {
        this.audioCodecPriorities.put(str, list);
    }

    public void putVideoCodecPriority(String str, List<String> list) {
        this.videoCodecPriorities.put(str, list);
    }

    public void removeAudioCodecPriorities(String str) {
        this.audioCodecPriorities.remove(str);
    }

    public void removeVideoCodecPriorities(String str) {
        this.videoCodecPriorities.remove(str);
    }

    public void setAudioCodecPriorities(Map<String, List<String>> map) {
        this.audioCodecPriorities = map;
    }

    public void setParametersAdjuster(ParametersAdjuster parametersAdjuster) {
        this.parametersAdjuster = parametersAdjuster;
    }

    public void setUnsupportedListener(UnsupportedTrackListener unsupportedTrackListener) {
        this.unsupportedListener = unsupportedTrackListener;
    }

    public void setVideoCodecPriorities(Map<String, List<String>> map) {
        this.videoCodecPriorities = map;
    }

    public AdAwareTrackSelector(Context context, ExoTrackSelection.Factory factory, PlayerConfig playerConfig) {
        super(context, createParameters(playerConfig), factory);
        VideoAdaptation videoAdaptation = playerConfig.getAdaptationConfig().getVideoAdaptation();
        // Without a configured VideoAdaptation, videoOverride stays null and selectTracks passes
        // null to each video selection's setListener.
        if (videoAdaptation != null) {
            this.videoOverride = new VideoAdaptationGroupSelector(videoAdaptation);
        }
    }

    @Override
    public List<String> getAudioCodecPriorities(String str) {
        List<String> list = this.audioCodecPriorities.get(str);
        // A key with no entry yields the shared immutable empty list, never null.
        return list != null ? list : Collections.EMPTY_LIST;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector, androidx.media3.exoplayer.trackselection.TrackSelector
    public Parameters getParameters(MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        Parameters parameters = super.getParameters(mediaPeriodId, timeline, mappedTrackInfo);
        // The source id is read from the timeline for this period. When it is null, or no adjuster
        // is set, the superclass parameters are returned unchanged.
        String sourceIdForPeriod = TimelineExtensionsKt.getSourceIdForPeriod(timeline, mediaPeriodId);
        ParametersAdjuster parametersAdjuster = this.parametersAdjuster;
        return (sourceIdForPeriod == null || parametersAdjuster == null) ? parameters : parametersAdjuster.adjust(parameters, sourceIdForPeriod, mediaPeriodId, mappedTrackInfo);
    }

    @Override
    public List<String> getVideoCodecPriorities(String str) {
        List<String> list = this.videoCodecPriorities.get(str);
        return list != null ? list : Collections.EMPTY_LIST;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector
    public void onTrackNotSupportedForAdaptation(String str, Format format) {
        // Without a listener the notification is dropped.
        UnsupportedTrackListener unsupportedTrackListener = this.unsupportedListener;
        if (unsupportedTrackListener != null) {
            unsupportedTrackListener.onTrackNotSupported(str, format);
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector
    public Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracks(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int[][][] iArr, int[] iArr2, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, Boolean bool) throws ExoPlaybackException {
        Pair<RendererConfiguration[], ExoTrackSelection[]> pairSelectTracks = super.selectTracks(mappedTrackInfo, iArr, iArr2, mediaPeriodId, timeline, bool);
        // When the flag is true, the superclass result is returned and no listener is attached.
        if (bool.booleanValue()) {
            return pairSelectTracks;
        }
        int i = 0;
        while (true) {
            // The array index is the renderer index, which is why getRendererType(i) refers to the
            // same slot.
            ExoTrackSelection[] exoTrackSelectionArr = (ExoTrackSelection[]) pairSelectTracks.second;
            if (i >= exoTrackSelectionArr.length) {
                return pairSelectTracks;
            }
            ExoTrackSelection exoTrackSelection = exoTrackSelectionArr[i];
            if (exoTrackSelection instanceof BitmovinTrackSelection) {
                BitmovinTrackSelection bitmovinTrackSelection = (BitmovinTrackSelection) exoTrackSelection;
                int rendererType = mappedTrackInfo.getRendererType(i);
                // Types 1 and 2 are audio and video in media3's C.TRACK_TYPE constants. Selections
                // for any other renderer type, and selections that are not BitmovinTrackSelection,
                // are left as they are.
                if (rendererType == 1) {
                    bitmovinTrackSelection.setListener(this.audioOverride);
                } else if (rendererType == 2) {
                    bitmovinTrackSelection.setListener(this.videoOverride);
                }
            }
            i++;
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector
    public boolean shouldExcludeOtherTrack(Format format, String str, String str2) {
        String emsgTrackId = getEmsgTrackId(format);
        // Only emsg formats with an owner id are excluded, and only when that owner is neither str
        // nor str2. For example, "v2:emsg" is excluded for ("v1", "a1") but kept for ("v2", "a1").
        // Every other format returns false.
        return emsgTrackId != null && !emsgTrackId.equals(str) && !emsgTrackId.equals(str2);
    }
}
