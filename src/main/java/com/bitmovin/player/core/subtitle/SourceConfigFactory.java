/*
 * Builds a SubtitleTrackSelector from the player config, the source config and a
 * FormatLabelProvider. Each get() reads the three providers in that order, casts them and
 * constructs a new selector through the static create.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.tracks.FormatLabelProvider;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SourceConfigFactory implements Factory {
    private final Provider playerConfig;
    private final Provider sourceConfig;
    private final Provider formatLabelProvider;

    /**
     * Private, so the factory is built only through the provider-taking create, which keeps the
     * same argument order.
     */
    private SourceConfigFactory(Provider playerConfigProvider, Provider sourceConfigProvider, Provider formatLabelProvider) {
        this.playerConfig        = playerConfigProvider;
        this.sourceConfig        = sourceConfigProvider;
        this.formatLabelProvider = formatLabelProvider;
    }

    @Override
    public SubtitleTrackSelector get() {
        // A provider yielding the wrong type throws ClassCastException here rather than when the
        // factory is built.
        return create((PlayerConfig)        this.playerConfig.get(),
                      (SourceConfig)        this.sourceConfig.get(),
                      (FormatLabelProvider) this.formatLabelProvider.get());
    }

    public static SubtitleTrackSelector create(PlayerConfig playerConfig2, SourceConfig sourceConfig2, FormatLabelProvider formatLabelProvider2) {
        return new SubtitleTrackSelector(playerConfig2, sourceConfig2, formatLabelProvider2);
    }

    public static SourceConfigFactory create(Provider playerConfig2, Provider sourceConfig2, Provider formatLabelProvider) {
        return new SourceConfigFactory(playerConfig2, sourceConfig2, formatLabelProvider);
    }
}
