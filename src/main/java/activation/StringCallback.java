package activation;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Passes the stored string to the callback whatever the selector, since both branches do the same;
 * the callback's own result is discarded.
 */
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
                Function1 function1 = this.callback;
                String str = this.value;
                function1.invoke(str);
                return Unit.INSTANCE;
            default:
                Function1 function12 = this.callback;
                String str2 = this.value;
                function12.invoke(str2);
                return Unit.INSTANCE;
        }
    }
}
