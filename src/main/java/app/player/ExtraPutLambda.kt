/*
 * Acts as a one-argument function that writes one string extra into an Intent and returns Unit.
 */
package app.player

import android.content.Intent

// Puts extraValue into an Intent under the key caseId chooses.
public class ExtraPutLambda(
    val extraValue: String,
    val caseId: Int,
) : (Any?) -> Any? {
    public override fun invoke(it: Any?): Any? {
        // Cases 0 and 1 both write groupId. Any other caseId skips the cast and leaves the
        // argument untouched, while a null or non-Intent argument fails the cast in cases 0 to 2.
        when (caseId) {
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
        }
        return Unit
    }
}
