package app.player

import android.content.Intent
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.core.internal.debug.DebugLoggingKt

// Puts extraValue into an Intent or logs an event with it, chosen by caseId.
public class ExtraPutLambda(
    val extraValue: String,
    val caseId: Int,
) : (Any?) -> Any? {
    public override fun invoke(it: Any?): Any? {
        when (caseId) {
            // Cases 0 and 1 do the same thing. Both put extraValue under the key groupId.
            0 -> {
                val intent = it as Intent
                intent.putExtra("groupId", extraValue)
                return Unit
            }
            1 -> {
                val intent = it as Intent
                intent.putExtra("groupId", extraValue)
                return Unit
            }
            2 -> {
                val intent = it as Intent
                intent.putExtra("channelId", extraValue)
                return Unit
            }
            3 -> {
                return DebugLoggingKt.e(extraValue, it as Event)
            }
            4 -> {
                return DebugLoggingKt.g(extraValue, it as Event)
            }
            5 -> {
                return DebugLoggingKt.f(extraValue, it as Event)
            }
            else -> {
                // Any caseId above 5, or a negative one, logs through h.
                return DebugLoggingKt.h(extraValue, it as Event)
            }
        }
    }
}
