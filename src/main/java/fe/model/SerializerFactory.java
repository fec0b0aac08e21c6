/*
 * Builds kotlinx serializers on demand, choosing the branch by the integer kind fixed at
 * construction; the list, map and marked-enum branches construct a new object on each invoke call.
 * List branches wrap an element serializer in ArrayListSerializer, map branches pair string keys
 * with FESectionLayoutSerializer values in LinkedHashMapSerializer, and enum branches either use a
 * companion's serializer() or create a marked enum serializer from the enum's constants and a
 * parallel array of serial names. Kinds 0 through 28 each have their own case, and any other
 * value, negatives included, takes the default branch.
 */
package fe.model;

import catalog.model.BundledProdOfferOptionSerializer;
import catalog.model.CatalogProductOfferingSerializer;
import catalog.model.CharacteristicSpecValueSerializer;
import catalog.model.ExternalDescriptionRole;
import catalog.model.ExternalDescriptionSerializer;
import catalog.MimeType;
import catalog.model.OfferContextCharacteristicSerializer;
import catalog.model.OfferingClassificationGroupSerializer;
import catalog.model.OfferingClassificationSerializer;
import catalog.model.OfferingQualificationSerializer;
import catalog.ProdSpecType;
import catalog.model.ProductOfferingPriceSerializer;
import catalog.model.ProductOfferingRelationshipSerializer;
import catalog.model.ProductOfferingSerializer;
import catalog.model.ProductOfferingTermSerializer;
import catalog.model.ProductOfferingType;
import catalog.model.ProductSpecCharacteristicSerializer;
import catalog.model.RenditionSerializer;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.lang.annotation.Annotation;

// Supplies the serializer selected by kind.
public final class SerializerFactory implements Function0 {
    /**
     * Values outside 0 to 28 all yield the OfferContextCharacteristic list serializer from the
     * default branch.
     */
    public final int kind;

    public SerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ArrayListSerializer(MenuItemSerializer.INSTANCE);
            case 1:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 2:
                // Gets the element serializer through FEListItem's companion rather than through a
                // singleton field.
                return new ArrayListSerializer(FEListItem.Companion.serializer());
            case 3:
                // Kinds 3 to 6 build equal map serializers, each decoding a string-keyed map of
                // FESectionLayout values.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, FESectionLayoutSerializer.INSTANCE);
            case 4:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, FESectionLayoutSerializer.INSTANCE);
            case 5:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, FESectionLayoutSerializer.INSTANCE);
            case 6:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, FESectionLayoutSerializer.INSTANCE);
            case 7:
                // Returns a ktor Attributes map, with true requesting the concurrent variant,
                // rather than a serializer.
                return io.ktor.util.AttributesJvmKt.Attributes(true);
            case 8:
                return new ArrayListSerializer(ProductOfferingSerializer.INSTANCE);
            case 9:
                return ExternalDescriptionRole.Companion.serializer();
            case 10:
                // Serial names pair with ExternalDescriptionRole.values() by position, so ordinal
                // 0 uses the first name; the name array must keep the enum's length and order, and
                // each null annotation entry adds nothing for that constant.
                return EnumsKt.createMarkedEnumSerializer("uy.com.tordevel.catalog.model.ExternalDescriptionRole", ExternalDescriptionRole.values(), new String[]{"titulo", "elem-destacado", "resum-destacada", "desc-detallada", "desc-destacada", "term-condiciones", "info-adicional"}, new Annotation[][]{null, null, null, null, null, null, null});
            case 11:
                return MimeType.Companion.serializer();
            case 12:
                return new ArrayListSerializer(RenditionSerializer.INSTANCE);
            case 13:
                // Two serial names for MimeType's constants, matched to values() by ordinal.
                return EnumsKt.createMarkedEnumSerializer("uy.com.tordevel.catalog.model.MimeType", MimeType.values(), new String[]{"text/html", "application/pdf"}, new Annotation[][]{null, null});
            case 14:
                return new ArrayListSerializer(CharacteristicSpecValueSerializer.INSTANCE);
            case 15:
                return new ArrayListSerializer(OfferingClassificationGroupSerializer.INSTANCE);
            case 16:
                return new ArrayListSerializer(OfferingClassificationSerializer.INSTANCE);
            case 17:
                // Reordering ProductOfferingType's constants would change which of the two names
                // each one writes.
                return EnumsKt.createMarkedEnumSerializer("uy.com.tordevel.catalog.model.OfferingXsiType", ProductOfferingType.values(), new String[]{"BundledProductOffering", "SimpleProductOffering"}, new Annotation[][]{null, null});
            case 18:
                // Three names for ProdSpecType, matched by position to the three constants
                // values() returns.
                return EnumsKt.createMarkedEnumSerializer("uy.com.tordevel.catalog.model.ProdSpecTypeCode", ProdSpecType.values(), new String[]{"plan", "promotion", "cupon"}, new Annotation[][]{null, null, null});
            case 19:
                return new ArrayListSerializer(CatalogProductOfferingSerializer.INSTANCE);
            case 20:
                return new ArrayListSerializer(OfferingQualificationSerializer.INSTANCE);
            case 21:
                return ProductOfferingType.Companion.serializer();
            case 22:
                return new ArrayListSerializer(ProductOfferingPriceSerializer.INSTANCE);
            case 23:
                return new ArrayListSerializer(ExternalDescriptionSerializer.INSTANCE);
            case 24:
                return new ArrayListSerializer(BundledProdOfferOptionSerializer.INSTANCE);
            case 25:
                return new ArrayListSerializer(ProductOfferingRelationshipSerializer.INSTANCE);
            case 26:
                // Builds the same ProductOfferingPrice list serializer as kind 22.
                return new ArrayListSerializer(ProductOfferingPriceSerializer.INSTANCE);
            case 27:
                return new ArrayListSerializer(ProductOfferingTermSerializer.INSTANCE);
            case 28:
                return new ArrayListSerializer(ProductSpecCharacteristicSerializer.INSTANCE);
            // Reached for kind 29 and for every value that no case lists.
            default:
                return new ArrayListSerializer(OfferContextCharacteristicSerializer.INSTANCE);
        }
    }
}
