package app.analytics.mappers;

import app.cds.favorites.PlaybackQueue;

import app.modules.BaseModule;
import app.modules.CommonModule;
import app.modules.CoreModule;
import app.modules.DefaultModule;
import app.modules.ExtraModule;

import app.network.ApiRequestRunner;

import com.bitmovin.analytics.bitmovin.player.utils.AdBreakMapper;
import com.bitmovin.analytics.dtos.AdEventData;
import com.bitmovin.analytics.dtos.DeviceClass;
import com.bitmovin.analytics.dtos.ErrorCode;
import com.bitmovin.analytics.dtos.ErrorData;
import com.bitmovin.analytics.dtos.ErrorDetail;
import com.bitmovin.analytics.dtos.EventData;
import com.bitmovin.analytics.dtos.HttpRequestType;
import com.bitmovin.analytics.dtos.LegacyErrorData;
import com.bitmovin.player.api.advertising.AdSourceType;
import com.bitmovin.player.api.vr.VrContentType;
import com.bitmovin.player.base.internal.logging.InternalLogger;
import com.bitmovin.player.casting.data.caf.CafDrmConfig;
import com.bitmovin.player.casting.data.caf.MediaInfoCustomData;
import com.bitmovin.player.core.dispatch2.b_2;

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
            case 0:
                return AdBreakMapper.a();
            case 1:
                return AdEventData.a();
            case 2:
                return DeviceClass.a();
            case 3:
                return ErrorCode.a();
            case 4:
                return ErrorData.a();
            case 5:
                return ErrorDetail.a();
            case 6:
                return ErrorDetail.b();
            case 7:
                return EventData.b();
            case 8:
                return EventData.a();
            case 9:
                return HttpRequestType.a();
            case 10:
                return LegacyErrorData.a();
            case 11:
                return AdSourceType.a();
            case 12:
                return VrContentType.a();
            case 13:
                return InternalLogger.c();
            case 14:
                return new ApiRequestRunner();
            case 15:
                return CafDrmConfig.b();
            case 16:
                return CafDrmConfig.a();
            case 17:
                return MediaInfoCustomData.b();
            case 18:
                return MediaInfoCustomData.a();
            case 19:
                return PlaybackQueue.INSTANCE;
            case 20:
                return com.bitmovin.player.core.E0.c.g();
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
            case 26:
                return b_2.r();
            case 27:
                return b_2.l();
            case 28:
                return b_2.p();
            // Any variant outside 0 to 28, including a negative one, reaches this branch.
            default:
                return b_2.o();
        }
    }
}
