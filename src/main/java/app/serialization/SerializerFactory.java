/*
 * Supplies kotlinx.serialization serializers lazily through a Function0: each instance is fixed to
 * one integer kind at construction, and every invoke call switches on that kind to return its
 * serializer. Kinds 0 to 7 call static methods on the VTT subtitle types, 8 to 11 build a
 * string-keyed map serializer of section layouts, 12 to 14 cover button actions, 20 an enum, and
 * the rest build ArrayList serializers of strings, category filters or menu items.
 */
package app.serialization;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.functions.Function0;

import fe.model.ButtonAction;
import fe.model.ChannelListTarget;
import fe.model.FECategoryFilterSerializer;
import fe.model.FESectionLayoutSerializer;
import fe.model.MenuItemSerializer;

import com.bitmovin.player.media.subtitle.vtt.VttAlign;
import com.bitmovin.player.media.subtitle.vtt.VttLineAlign;
import com.bitmovin.player.media.subtitle.vtt.VttPositionAlign;
import com.bitmovin.player.media.subtitle.vtt.VttProperties;
import com.bitmovin.player.media.subtitle.vtt.VttVertical;

import java.lang.annotation.Annotation;

public final class SerializerFactory implements Function0 {
    /**
     * Set once and never changed; values 0 to 28 pick a case, and any other value, negative ones
     * included, falls through to the default menu-item list serializer.
     */
    public final int kind;

    public SerializerFactory(int kind) {
        this.kind = kind;
    }

    // each kind builds one serializer on demand
    @Override
    public final Object invoke() {
        // Map, list and enum cases build a new object on each call; for example new
        // SerializerFactory(15).invoke() returns a fresh ArrayListSerializer over
        // StringSerializer.INSTANCE, and a second call gives a distinct instance.
        switch (kind) {
            case 0:
                return VttAlign.c();
            case 1:
                return VttLineAlign.c();
            case 2:
                return VttPositionAlign.c();
            case 3:
                return VttProperties.e();
            case 4:
                return VttProperties.h();
            case 5:
                return VttProperties.f();
            case 6:
                return VttProperties.g();
            case 7:
                return VttVertical.c();
            case 8:
                // Keys go through StringSerializer and values through FESectionLayoutSerializer;
                // kinds 9, 10 and 11 build the same serializer.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, FESectionLayoutSerializer.INSTANCE, 1);
            case 9:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, FESectionLayoutSerializer.INSTANCE, 1);
            case 10:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, FESectionLayoutSerializer.INSTANCE, 1);
            case 11:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, FESectionLayoutSerializer.INSTANCE, 1);
            case 12:
                // Kinds 12 and 13 both return the ButtonAction companion serializer.
                return ButtonAction.Companion.serializer();
            case 13:
                return ButtonAction.Companion.serializer();
            case 14:
                // The names array is matched to ButtonAction.values() by position, so the enum's
                // constant order and this three-entry array must stay aligned; the annotation
                // array holds one null slot per name.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("uy.com.tordevel.anteltv.fe.model.FEButtonAction", ButtonAction.values(), new String[]{"webstore", "elon", "activacion"}, new Annotation[][]{null, null, null});
            case 15:
                // Kinds 15, 16, 17 and 19 each build a list serializer of plain strings.
                return new ArrayListSerializer(StringSerializer.INSTANCE, 0);
            case 16:
                return new ArrayListSerializer(StringSerializer.INSTANCE, 0);
            case 17:
                return new ArrayListSerializer(StringSerializer.INSTANCE, 0);
            case 18:
                // List elements go through FECategoryFilterSerializer.INSTANCE.
                return new ArrayListSerializer(FECategoryFilterSerializer.INSTANCE, 0);
            case 19:
                return new ArrayListSerializer(StringSerializer.INSTANCE, 0);
            case 20:
                // Uses the constants of ChannelListTarget.values() under the given serial name,
                // with no per-constant name overrides.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("uy.com.tordevel.anteltv.fe.model.FEListType", ChannelListTarget.values());
            case 21:
                // Kinds 21 through 28 and the default case all build the same menu-item list
                // serializer.
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE, 0);
            case 22:
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE, 0);
            case 23:
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE, 0);
            case 24:
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE, 0);
            case 25:
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE, 0);
            case 26:
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE, 0);
            case 27:
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE, 0);
            case 28:
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE, 0);
            default:
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE, 0);
        }
    }
}
