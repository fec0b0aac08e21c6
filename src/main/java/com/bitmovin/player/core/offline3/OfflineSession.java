package com.bitmovin.player.core.offline3;

import I1.C_2;

import com.bitmovin.player.api.deficiency.exception.NoConnectionException;
import com.bitmovin.player.api.offline.OfflineSourceConfig;
import com.bitmovin.player.api.offline.options.OfflineContentOptions;

public interface OfflineSession {

    long getUsedStorage();

    C_2 getOptions();

    OfflineSourceConfig getOfflineSourceConfig();

    void resume();

    void suspend();

    void deleteAll();

    /**
     * process is the only method here that declares a checked exception, so callers must handle
     * NoConnectionException.
     */
    void process(OfflineContentOptions options) throws NoConnectionException;

    void release();
}
