/*
 * Converts Product to and from a kotlinx.serialization format, one element at a time. The
 * descriptor gives 27 named elements the fixed indices 0 to 26. childSerializers, the when
 * branches in deserialize and the calls in serialize all rely on those same indices. deserialize
 * reads elements in whatever order the decoder returns them, keeps each in a local, marks its
 * index as one bit in bitMask0, and finally passes the mask and all values to Product's mask
 * constructor. Four list elements take their serializers from Product.fieldSerializers at the
 * matching index; productPrice and agreementPeriod use their own serializer objects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.users.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Needed because deserialize casts Product.fieldSerializers entries to typed list serializers, and
 * the element type of such a cast cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
object ProductSerializer : GeneratedSerializer<Product> {
        /**
         * The element named "id" is index 0. serialize fills it from id.
         */
        override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.users.model.Product", this, 27).apply {
            // Every element is added with optional set to false, and the call order sets the
            // index, so inserting a line here shifts all later indices.
            addElement("id", false)
            addElement("classification", false)
            addElement("kind", false)
            addElement("alias", false)
            addElement("customerId", false)
            addElement("aliasImage", false)
            addElement("productSpec", false)
            addElement("productSpecLabel", false)
            addElement("productLine", false)
            addElement("productPredicate", false)
            addElement("activationDate", false)
            // Index 11; like indices 1, 18 and 23 it is a list, and its serializer comes from
            // Product.fieldSerializers rather than being named here.
            addElement("characteristics", false)
            addElement("productPrice", false)
            addElement("usageSpec", false)
            addElement("ticketSpec", false)
            addElement("accountNumber", false)
            addElement("usageCycleDay", false)
            addElement("accreditationLevel", false)
            addElement("privileges", false)
            addElement("bucketSpecificationId", false)
            addElement("deactivationDate", false)
            addElement("productStatus", false)
            addElement("agreementPeriod", false)
            // Index 23 holds nested Product values, so one document can carry a tree of products.
            addElement("products", false)
            addElement("productOfferingId", false)
            addElement("partyRoleCategory", false)
            addElement("partyType", false)
        }
        /**
         * Array position i is the serializer for element i, each wrapped as nullable: String for
         * most, Int at 16, ProductPriceSerializer at 12, ValidForSerializer at 22, and
         * Product.fieldSerializers entries at 1, 11, 18 and 23.
         */
        override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(String.serializer().nullable,
            Product.fieldSerializers[1]!!.value.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Product.fieldSerializers[11]!!.value.nullable,
            ProductPriceSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            Product.fieldSerializers[18]!!.value.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ValidForSerializer.nullable,
            Product.fieldSerializers[23]!!.value.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable)
        /**
         * Builds the Product in one pass: beginStructure, then the element loop, then
         * endStructure, then the mask constructor; no default is filled in here, so an element the
         * decoder never reports stays null with its bit clear.
         */
        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Product {
            val dec = decoder.beginStructure(descriptor)
            // Read once per call and indexed by element index, so typeArgs[11] serves
            // characteristics; entries are dereferenced with !!, so a null entry at 1, 11, 18 or
            // 23 throws NullPointerException when that element is read.
            val typeArgs = Product.fieldSerializers
            // Bit i marks element i as read; with 27 elements the highest bit is 0x4000000 (1 shl
            // 26), and all bits together give 0x7FFFFFF, which fits in one Int.
            var bitMask0 = 0
            // Each local starts as null and changes only if its element is decoded.
            var id: String? = null
            var classification: List<Classification>? = null
            var kind: String? = null
            var alias: String? = null
            var customerId: String? = null
            var aliasImage: String? = null
            var productSpec: String? = null
            var productSpecLabel: String? = null
            var productLine: String? = null
            var productPredicate: String? = null
            var activationDate: String? = null
            var characteristics: List<Characteristic>? = null
            var productPrice: ProductPrice? = null
            var usageSpec: String? = null
            var ticketSpec: String? = null
            var accountNumber: String? = null
            // The only Int element; the other single-value elements are Strings or objects.
            var usageCycleDay: Int? = null
            var accreditationLevel: String? = null
            var privileges: List<String>? = null
            var bucketSpecificationId: String? = null
            var deactivationDate: String? = null
            var productStatus: String? = null
            var agreementPeriod: ValidFor? = null
            var products: List<Product>? = null
            var productOfferingId: String? = null
            var partyRoleCategory: String? = null
            var partyType: String? = null
            // Stays true until the decoder reports DECODE_DONE; elements may arrive in any order
            // and in any subset.
            var input = true
            while (input) {
                val idx = dec.decodeElementIndex(descriptor)
                // DECODE_DONE ends the loop with the mask as built so far; any index above 26
                // reaches the else branch and throws UnknownFieldException instead of being
                // skipped.
                if (idx == CompositeDecoder.DECODE_DONE) { input = false; continue }
                when (idx) {
                    // Each branch passes the current local as the previous value and ORs in 1 shl
                    // idx, so idx 4 gives 0x10; a repeated key overwrites the local and sets the
                    // same bit.
                    0 -> { id = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), id); bitMask0 = bitMask0 or 0x1 }
                    // The cast is not checked at runtime, so the serializer stored at index 1 must
                    // produce List<Classification> to match the local's type.
                    1 -> { classification = dec.decodeNullableSerializableElement(descriptor, 1, typeArgs[1]!!.value as KSerializer<List<Classification>>, classification); bitMask0 = bitMask0 or 0x2 }
                    2 -> { kind = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), kind); bitMask0 = bitMask0 or 0x4 }
                    3 -> { alias = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), alias); bitMask0 = bitMask0 or 0x8 }
                    4 -> { customerId = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), customerId); bitMask0 = bitMask0 or 0x10 }
                    5 -> { aliasImage = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), aliasImage); bitMask0 = bitMask0 or 0x20 }
                    6 -> { productSpec = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), productSpec); bitMask0 = bitMask0 or 0x40 }
                    7 -> { productSpecLabel = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), productSpecLabel); bitMask0 = bitMask0 or 0x80 }
                    8 -> { productLine = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), productLine); bitMask0 = bitMask0 or 0x100 }
                    9 -> { productPredicate = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), productPredicate); bitMask0 = bitMask0 or 0x200 }
                    10 -> { activationDate = dec.decodeNullableSerializableElement(descriptor, 10, String.serializer(), activationDate); bitMask0 = bitMask0 or 0x400 }
                    // The same unchecked cast as at index 1, here to List<Characteristic> from
                    // typeArgs[11].
                    11 -> { characteristics = dec.decodeNullableSerializableElement(descriptor, 11, typeArgs[11]!!.value as KSerializer<List<Characteristic>>, characteristics); bitMask0 = bitMask0 or 0x800 }
                    // ProductPriceSerializer is referenced directly; the same object must appear
                    // at index 12 in childSerializers and in serialize.
                    12 -> { productPrice = dec.decodeNullableSerializableElement(descriptor, 12, ProductPriceSerializer, productPrice); bitMask0 = bitMask0 or 0x1000 }
                    13 -> { usageSpec = dec.decodeNullableSerializableElement(descriptor, 13, String.serializer(), usageSpec); bitMask0 = bitMask0 or 0x2000 }
                    14 -> { ticketSpec = dec.decodeNullableSerializableElement(descriptor, 14, String.serializer(), ticketSpec); bitMask0 = bitMask0 or 0x4000 }
                    15 -> { accountNumber = dec.decodeNullableSerializableElement(descriptor, 15, String.serializer(), accountNumber); bitMask0 = bitMask0 or 0x8000 }
                    // usageCycleDay is the only Int element, so it uses Int.serializer() instead of String.serializer(). It
                    // must match index 16 in childSerializers and in serialize.
                    16 -> { usageCycleDay = dec.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), usageCycleDay); bitMask0 = bitMask0 or 0x10000 }
                    17 -> { accreditationLevel = dec.decodeNullableSerializableElement(descriptor, 17, String.serializer(), accreditationLevel); bitMask0 = bitMask0 or 0x20000 }
                    // privileges is a plain List<String>, yet its serializer still comes from
                    // typeArgs[18], like the other lists.
                    18 -> { privileges = dec.decodeNullableSerializableElement(descriptor, 18, typeArgs[18]!!.value as KSerializer<List<String>>, privileges); bitMask0 = bitMask0 or 0x40000 }
                    19 -> { bucketSpecificationId = dec.decodeNullableSerializableElement(descriptor, 19, String.serializer(), bucketSpecificationId); bitMask0 = bitMask0 or 0x80000 }
                    20 -> { deactivationDate = dec.decodeNullableSerializableElement(descriptor, 20, String.serializer(), deactivationDate); bitMask0 = bitMask0 or 0x100000 }
                    21 -> { productStatus = dec.decodeNullableSerializableElement(descriptor, 21, String.serializer(), productStatus); bitMask0 = bitMask0 or 0x200000 }
                    // agreementPeriod is a ValidFor, read through ValidForSerializer at index 22.
                    22 -> { agreementPeriod = dec.decodeNullableSerializableElement(descriptor, 22, ValidForSerializer, agreementPeriod); bitMask0 = bitMask0 or 0x400000 }
                    // Nested products are decoded by the serializer at typeArgs[23], giving
                    // List<Product>.
                    23 -> { products = dec.decodeNullableSerializableElement(descriptor, 23, typeArgs[23]!!.value as KSerializer<List<Product>>, products); bitMask0 = bitMask0 or 0x800000 }
                    24 -> { productOfferingId = dec.decodeNullableSerializableElement(descriptor, 24, String.serializer(), productOfferingId); bitMask0 = bitMask0 or 0x1000000 }
                    25 -> { partyRoleCategory = dec.decodeNullableSerializableElement(descriptor, 25, String.serializer(), partyRoleCategory); bitMask0 = bitMask0 or 0x2000000 }
                    // Bit 26 is the last one used; an Int mask holds bits 0 to 31, so up to five
                    // more elements fit before a second mask is needed.
                    26 -> { partyType = dec.decodeNullableSerializableElement(descriptor, 26, String.serializer(), partyType); bitMask0 = bitMask0 or 0x4000000 }
                    else -> throw UnknownFieldException(idx)
                }
            }
            // Closes the structure only after DECODE_DONE, before any value is used to build the
            // Product.
            dec.endStructure(descriptor)
            // Arguments follow descriptor order after the mask, with id first and partyType last;
            // swapping two String arguments would still compile but put values in the wrong
            // fields.
            return Product(bitMask0, id, classification, kind, alias, customerId, aliasImage, productSpec, productSpecLabel, productLine, productPredicate, activationDate, characteristics, productPrice, usageSpec, ticketSpec, accountNumber, usageCycleDay, accreditationLevel, privileges, bucketSpecificationId, deactivationDate, productStatus, agreementPeriod, products, productOfferingId, partyRoleCategory, partyType)
        }
        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Product) {
            val enc = encoder.beginStructure(descriptor)
            // The same table and indices as in deserialize, so one entry serves both directions
            // for each list element.
            val typeArgs = Product.fieldSerializers
            // id is written at index 0, and deserialize reads it back into the first constructor field.
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
            enc.encodeNullableSerializableElement(descriptor, 1, typeArgs[1]!!.value, value.classification)
            enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.kind)
            enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.alias)
            enc.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.customerId)
            enc.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.aliasImage)
            enc.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.productSpec)
            enc.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.productSpecLabel)
            enc.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.productLine)
            enc.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.productPredicate)
            enc.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.activationDate)
            // Index 11 uses typeArgs[11] in both directions, so replacing that entry changes how
            // characteristics are both written and read.
            enc.encodeNullableSerializableElement(descriptor, 11, typeArgs[11]!!.value, value.characteristics)
            enc.encodeNullableSerializableElement(descriptor, 12, ProductPriceSerializer, value.productPrice)
            enc.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.usageSpec)
            enc.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.ticketSpec)
            enc.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.accountNumber)
            enc.encodeNullableSerializableElement(descriptor, 16, Int.serializer(), value.usageCycleDay)
            enc.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.accreditationLevel)
            enc.encodeNullableSerializableElement(descriptor, 18, typeArgs[18]!!.value, value.privileges)
            enc.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.bucketSpecificationId)
            enc.encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.deactivationDate)
            enc.encodeNullableSerializableElement(descriptor, 21, String.serializer(), value.productStatus)
            enc.encodeNullableSerializableElement(descriptor, 22, ValidForSerializer, value.agreementPeriod)
            // Nested products go through typeArgs[23], the same serializer that reads them back.
            enc.encodeNullableSerializableElement(descriptor, 23, typeArgs[23]!!.value, value.products)
            enc.encodeNullableSerializableElement(descriptor, 24, String.serializer(), value.productOfferingId)
            enc.encodeNullableSerializableElement(descriptor, 25, String.serializer(), value.partyRoleCategory)
            // Every element from 0 to 26 is passed to the encoder in index order, null values
            // included; none is skipped because of its value.
            enc.encodeNullableSerializableElement(descriptor, 26, String.serializer(), value.partyType)
            enc.endStructure(descriptor)
        }
    }
