/*
 * Kotlin Function0 that fetches one of two values from an OffThreadDownloadHelper, chosen by kind.
 * Kind 0 returns threadOf(owner) and any other kind returns scopeOf(owner), evaluated again at
 * each invoke.
 */
package com.bitmovin.player.core.offline4;

import kotlin.jvm.functions.Function0;

public final class DeferredComputation implements Function0 {
    public final int kind;

    public final OffThreadDownloadHelper owner;

    public DeferredComputation(OffThreadDownloadHelper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OffThreadDownloadHelper.threadOf(this.owner);
            default:
                return OffThreadDownloadHelper.scopeOf(this.owner);
        }
    }
}
