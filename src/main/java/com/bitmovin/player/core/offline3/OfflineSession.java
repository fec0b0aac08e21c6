/*
 * Contract for an offline content session: it reports storage use, options and source config, can
 * resume, suspend and delete all, processes OfflineContentOptions (which may throw
 * NoConnectionException), and can be released.
 */
package com.bitmovin.player.core.offline3;

import com.bitmovin.player.api.deficiency.exception.NoConnectionException;
import com.bitmovin.player.api.offline.OfflineSourceConfig;
import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import kotlin.Unit;

public interface OfflineSession {

    long getUsedStorage();

    Unit getOptions();

    OfflineSourceConfig getOfflineSourceConfig();

    void resume();

    void suspend();

    void deleteAll();

    void process(OfflineContentOptions options) throws NoConnectionException;

    void release();
}
