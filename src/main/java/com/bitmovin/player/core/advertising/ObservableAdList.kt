package com.bitmovin.player.core.advertising

/**
 * addObserver builds a new list, so the items setter runs each time; duplicates are kept.
 */
interface ObservableAdList {
    var items: List<AdListObserver>

    fun addObserver(observer: AdListObserver) {
        items = items + observer
    }
}
