/*
 * UI state carrying one int message. Two instances are equal exactly when their message values
 * match, and hashCode and toString follow that value, e.g. new MessageData(5) prints
 * Message(message=5).
 */
package app.player2;

public final class MessageData implements TvGuideUiState {
    public final int message;


    public MessageData(int message) {
        this.message = message;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof MessageData)) {
            return false;
        }

        MessageData other = (MessageData) o;
        return this.message == other.message;
    }

    public final int hashCode() {
        return Integer.hashCode(this.message);
    }

    public final String toString() {
        return "Message(message=" + this.message + ")";
    }
}
