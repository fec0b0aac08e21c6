/*
 * Returns the shared GMTDate serializer instance used by kotlinx serialization.
 */
package time.calendar;

import io.ktor.util.date.GMTDate.$serializer;
import kotlinx.serialization.KSerializer;

public final class DateTimeCompanion {
    public final KSerializer serializer() {
        return $serializer.INSTANCE;
    }
}
