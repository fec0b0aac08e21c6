package time.calendar;

import kotlinx.serialization.KSerializer;

public final class DateTimeCompanion {
    /**
     * Always returns the single shared DateTimeSerializer instance.
     */
    public final KSerializer serializer() {
        return DateTimeSerializer.INSTANCE;
    }
}
