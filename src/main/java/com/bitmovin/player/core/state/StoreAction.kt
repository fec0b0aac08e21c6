package com.bitmovin.player.core.state

/**
 * StateStore.register dispatches a parent action before walking its children.
 */
public sealed class StoreAction {

    /**
     * By default an action has no children
     */
    public open val children: List<StoreAction> = emptyList()

}
