package app.analytics.mappers;

import app.cds.favorites.PlaybackQueue;

import app.modules.BaseModule;
import app.modules.CommonModule;
import app.modules.CoreModule;
import app.modules.DefaultModule;
import app.modules.ExtraModule;

import app.network.ApiRequestRunner;


/**
 * A zero-argument factory whose result is chosen by variant. Callers pass raw ints, so existing
 * numbers must keep their meaning.
 */
public final class DependencyFactory implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public DependencyFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 14:
                return new ApiRequestRunner();
            case 19:
                return PlaybackQueue.INSTANCE;
            case 21:
                return CoreModule.INSTANCE;
            case 22:
                return BaseModule.INSTANCE;
            case 23:
                return CommonModule.INSTANCE;
            case 24:
                return DefaultModule.INSTANCE;
            case 25:
                return ExtraModule.INSTANCE;
            default:
                throw new IllegalArgumentException("No DependencyFactory variant " + this.variant);
        }
    }
}
