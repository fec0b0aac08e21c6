/*
 * Two-argument lambda whose caseId picks both the behaviour and what the three state fields hold.
 * Case 0 handles one drag step: it keeps only the dominant axis of the delta, consumes the pointer
 * change, feeds the VelocityTracker and launches a ResetOffsetJob on the ScrollOffsetState. Any
 * other case receives a flag and a row index and passes that row's channelId to one of two
 * callbacks.
 */
package epg;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.util.VelocityTracker;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import epg2.EpgLine;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PointerSwipeHandler implements Function2 {
    public final int caseId;
    public final Object state1;
    public final Object state2;
    public final Object state3;

    public PointerSwipeHandler(Object obj, int i, Object obj2, Object obj3) {
        this.caseId = i;
        this.state1 = obj;
        this.state2 = obj2;
        this.state3 = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String channelId;
        Function1 function1;
        switch (this.caseId) {
            case 0:
                PointerInputChange pointerInputChange = (PointerInputChange) obj;
                long delta = ((Offset) obj2).unbox_impl();
                // The larger absolute component wins, so a delta of (5, -2) applies only (5, 0).
                // Equal magnitudes, a zero delta included, match neither branch, so nothing is
                // consumed, tracked or launched.
                if (Math.abs(Offset.getX_impl(delta)) > Math.abs(Offset.getY_impl(delta))) {
                    long horizontalDelta = OffsetKt.Offset(Offset.getX_impl(delta), 0.0f);
                    pointerInputChange.consume();
                    ((VelocityTracker) this.state2).addPosition_Uv8p0NA(pointerInputChange.getUptimeMillis(), pointerInputChange.getPosition_F1C5BW0());
                    // Each accepted step launches its own coroutine on state3, so the offset
                    // update runs asynchronously and is not awaited here.
                    BuildersKt.launch((CoroutineScope) this.state3, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetOffsetJob((ScrollOffsetState) this.state1, horizontalDelta, null));
                } else if (Math.abs(Offset.getY_impl(delta)) > Math.abs(Offset.getX_impl(delta))) {
                    long verticalDelta = OffsetKt.Offset(0.0f, Offset.getY_impl(delta));
                    pointerInputChange.consume();
                    ((VelocityTracker) this.state2).addPosition_Uv8p0NA(pointerInputChange.getUptimeMillis(), pointerInputChange.getPosition_F1C5BW0());
                    BuildersKt.launch((CoroutineScope) this.state3, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetOffsetJob((ScrollOffsetState) this.state1, verticalDelta, null));
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int index = ((Integer) obj2).intValue();
                // state3 holds the current List of EpgLine; an index outside it makes List.get
                // throw IndexOutOfBoundsException.
                State mutableState = (MutableState) this.state3;
                // true sends the channelId to state1 and false sends it to state2; both branches
                // read the same row.
                if (booleanValue) {
                    channelId = ((EpgLine) ((List) mutableState.getValue()).get(index)).channelId;
                    function1 = (Function1) this.state1;
                } else {
                    channelId = ((EpgLine) ((List) mutableState.getValue()).get(index)).channelId;
                    function1 = (Function1) this.state2;
                }
                function1.invoke(channelId);
                return Unit.INSTANCE;
        }
    }
}
