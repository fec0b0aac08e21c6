/*
 * Factory lambda whose caseId, fixed at construction, picks what invoke returns: a float list, an
 * empty list, a kotlinx.serialization list or enum serializer, or Unit after posting a refresh
 * event. Callers must cast the Object result to the type their case produces.
 */
package epg;

import java.util.ArrayList;

import app.events.ListRefreshEvent;

import app.users.model.CharacteristicSerializer;
import app.users.model.ClassificationGroupSerializer;
import app.users.model.ClassificationSerializer;
import app.users.model.PriceEventsCharacteristicSerializer;
import app.users.model.ProductPriceSerializer;
import app.users.model.ProductSerializer;

import org.greenrobot.eventbus.EventBus;

import eywa.model.ChannelOperationSerializer;
import eywa.model.EywaOrderMetadataSerializer;
import eywa.model.ExtendedHelpSerializer;
import eywa.model.IssueSerializer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.StringSerializer;

import io.ktor.util.date.WeekDay;
import io.ktor.util.date.Month;

public final class DataProvider implements Function0 {
    public final int caseId;

    public DataProvider(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Ids 3 and 4 both wrap EywaOrderMetadataSerializer, and 13 and 16 both wrap
        // ProductSerializer. Any id outside 0–17, negatives included, falls through to the Month
        // serializer.
        switch (this.caseId) {
            case 0:
                ArrayList arrayList = new ArrayList();
                // Steps of 0.5 are exact in float, so the loop gathers no rounding drift and
                // yields 96 values: 0.0, 0.5, … 47.5. A new list is built on every call.
                for (float f = 0.0f; f <= 47.5f; f += 0.5f) {
                    arrayList.add(Float.valueOf(f));
                }
                return arrayList;
            case 1:
                return new ArrayList();
            case 2:
                return new ArrayList();
            case 3:
                return new ArrayListSerializer(EywaOrderMetadataSerializer.INSTANCE);
            case 4:
                return new ArrayListSerializer(EywaOrderMetadataSerializer.INSTANCE);
            case 5:
                return new ArrayListSerializer(ExtendedHelpSerializer.INSTANCE);
            case 6:
                return new ArrayListSerializer(IssueSerializer.INSTANCE);
            case 7:
                return new ArrayListSerializer(ChannelOperationSerializer.INSTANCE);
            case 8:
                // Posts ListRefreshEvent(true) to the default EventBus on every call and returns
                // Unit, not a value.
                EventBus.getDefault().post(new ListRefreshEvent(true));
                return Unit.INSTANCE;
            case 9:
                return new ArrayListSerializer(ClassificationGroupSerializer.INSTANCE);
            case 10:
                return new ArrayListSerializer(ClassificationSerializer.INSTANCE);
            case 11:
                return new ArrayListSerializer(CharacteristicSerializer.INSTANCE);
            case 12:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 13:
                return new ArrayListSerializer(ProductSerializer.INSTANCE);
            case 14:
                return new ArrayListSerializer(ProductPriceSerializer.INSTANCE);
            case 15:
                return new ArrayListSerializer(PriceEventsCharacteristicSerializer.INSTANCE);
            case 16:
                return new ArrayListSerializer(ProductSerializer.INSTANCE);
            case 17:
                // The serial names are the fully qualified enum class names, here WeekDay; the
                // default branch does the same for Month.
                return EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values());
            default:
                return EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.Month", Month.values());
        }
    }
}
