package com.bitmovin.player.core.ima;

import flow.ContentActionsMenuBinding;

/**
 * Exposes a primary and a secondary ContentActionsMenuBinding.
 */
public interface AdsStreamProvider {
    ContentActionsMenuBinding getPrimary();
    ContentActionsMenuBinding getSecondary();
}
