/*
 * Events guide message state with no fields: every MessageState equals every other, and its hash
 * comes from the non_casteable_content_message string resource id.
 */
package app.player2;

import uy.com.adinet.adinettv.R;

public final class MessageState implements EventsGuideState {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof MessageState)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        return Integer.hashCode(R.string.non_casteable_content_message);
    }

    public String toString() {
        return "Message(message=2132017684)";
    }
}
