package app.catalog;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class BitmapLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String url;

    public BitmapLoadCoroutine(Context context, String url, Continuation continuation) {
        // The 2 is the arity, matching the scope and continuation that invoke receives.
        super(2, continuation);
        this.context = context;
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BitmapLoadCoroutine(this.context, this.url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance bound to the given continuation, so runs never share
        // state.
        return ((BitmapLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Loads the image at url as a Bitmap and blocks until it is ready.
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any request starts.
        ResultKt.throwOnFailure(result);
        // asBitmap() is as(Bitmap.class) plus the private DECODE_TYPE_BITMAP options.
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(this.context).asBitmap().load(this.url);
        request.getClass();
        // The future serves as both target and listener, with callbacks delivered on the direct
        // executor: that is submit(), whose into(target, listener, options, executor) is private.
        com.bumptech.glide.request.FutureTarget future = request.submit();
        try {
            return future.get();
        } catch (Exception e) {
            // The load failed or was interrupted; the caller sees it as a thrown exception.
            throw new RuntimeException(e);
        }
    }
}
