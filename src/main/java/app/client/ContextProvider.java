package app.client;

import J1.Q;

import p3.K;
import p3.u_2;
import p3.v_2;
import p3.w0_2;
import p3.x_2;

public final class ContextProvider implements V1.a_2 {
    public final AndroidClientBase $this_createCoroutineContext;
    public final int f_invoke;

    public ContextProvider(AndroidClientBase androidClientBase, int i) {
        this.f_invoke = i;
        this.$this_createCoroutineContext = androidClientBase;
    }

    @Override
    public final Object invoke() {
        // 0 yields the dispatcher value; any other value builds the full coroutine context.
        switch (this.f_invoke) {
            case 0:
                AndroidClientBase androidClientBase = this.$this_createCoroutineContext;
                ((d1.d) androidClientBase).m.getClass();
                x3.e dispatcher = K.a;
                return x3.d.h;
            default:
                AndroidClientBase androidClientBase2 = this.$this_createCoroutineContext;
                w0_2 supervisor = new w0_2(null);
                v_2 handlerKey = v_2.h;
                // Reads dispatcherLazy first. An engineName of "ktor-android" gives the name
                // "ktor-android-context".
                return Q.Q(supervisor, new u1.g(handlerKey)).plus((u_2) androidClientBase2.dispatcherLazy.getValue())
                        .plus(new x_2(G0.d.q(new StringBuilder(), androidClientBase2.engineName, "-context")));
        }
    }
}
