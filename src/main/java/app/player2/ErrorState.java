/*
 * Events guide error state with no fields: every ErrorState equals every other, and its hash comes
 * from the event_guide_error string resource id.
 */
package app.player2;

import uy.com.adinet.adinettv.R;

public final class ErrorState implements EventsGuideState {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ErrorState)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        return Integer.hashCode(R.string.event_guide_error);
    }

    public String toString() {
        return "Error(msg=2132017350)";
    }
}
