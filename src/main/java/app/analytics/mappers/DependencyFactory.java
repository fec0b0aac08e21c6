/*
 * Supplies a new dependency on each invoke call, chosen by the variant given at construction: 14
 * yields an ApiRequestRunner, 19 a PlaybackQueue, and any other value throws
 * IllegalArgumentException.
 */
package app.analytics.mappers;

import app.cds.favorites.PlaybackQueue;

import app.network.ApiRequestRunner;


public final class DependencyFactory implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public DependencyFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 14:
                return new ApiRequestRunner();
            case 19:
                return new PlaybackQueue();
            default:
                throw new IllegalArgumentException("No DependencyFactory variant " + this.variant);
        }
    }
}
