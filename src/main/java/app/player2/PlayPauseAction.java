/*
 * Player callback: mode 0 starts playback, and any other mode pauses it unless the player is
 * casting.
 */
package app.player2;

import com.bitmovin.player.api.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class PlayPauseAction implements Function0 {
    public final int mode;
    public final Player player;

    public PlayPauseAction(Player player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        Player player = this.player;
        switch (mode) {
            case 0: {
                player.play();
                break;
            }
            default: {
                // While casting, pause is skipped, so this callback leaves a cast session playing.
                if (!player.isCasting()) {
                    player.pause();
                }
                break;
            }
        }

        return unit;
    }
}
