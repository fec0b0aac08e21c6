/*
 * Zero-argument action that calls a one-argument callback with a captured string and returns Unit.
 * Both branches of the switch make the same call, whatever the selector.
 */
package activation;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StringCallback implements Function0 {
    public final int selector;
    public final Function1 callback;
    public final String value;

    public StringCallback(Function1 callback, String value, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
