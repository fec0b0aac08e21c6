package app.users.model

import M3.m_2
import Q3.F_2
import Q3.N
import Q3.g0_2
import Q3.t0_2

/**
 * There are 27 elements, indexed 0 to 26. Descriptor order, childSerializers order, the when
 * branches and the write sequence must match index for index. Inserting a field anywhere shifts
 * every later index and bit.
 */
object ProductSerializer : F_2<Product> {
        /**
         * The element named "id" is index 0. serialize fills it from productId.
         */
        override val descriptor: O3.g = g0_2("uy.com.tordevel.users.model.Product", this, 27).apply {
            j("id", false)
            j("classification", false)
            j("kind", false)
            j("alias", false)
            j("customerId", false)
            j("aliasImage", false)
            j("productSpec", false)
            j("productSpecLabel", false)
            j("productLine", false)
            j("productPredicate", false)
            j("activationDate", false)
            j("characteristics", false)
            j("productPrice", false)
            j("usageSpec", false)
            j("ticketSpec", false)
            j("accountNumber", false)
            j("usageCycleDay", false)
            j("accreditationLevel", false)
            j("privileges", false)
            j("bucketSpecificationId", false)
            j("deactivationDate", false)
            j("productStatus", false)
            j("agreementPeriod", false)
            j("products", false)
            j("productOfferingId", false)
            j("partyRoleCategory", false)
            j("partyType", false)
        }
        /**
         * Indices 1, 11, 18 and 23 take their serializer from Product.fieldSerializers.
         * deserialize and serialize use the same entries, so those four list fields are defined in
         * one shared table.
         */
        override fun childSerializers(): Array<M3.b_2<*>> = arrayOf(o1.h.u(t0_2.a),
            o1.h.u(Product.fieldSerializers[1].value),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(Product.fieldSerializers[11].value),
            o1.h.u(ProductPriceSerializer),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(N.a),
            o1.h.u(t0_2.a),
            o1.h.u(Product.fieldSerializers[18].value),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(ValidForSerializer),
            o1.h.u(Product.fieldSerializers[23].value),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a),
            o1.h.u(t0_2.a))
        override fun deserialize(decoder: P3.c): Product {
            val dec = decoder.b(descriptor)
            // An index into this table is the element index, not a position among the list fields.
            val typeArgs = Product.fieldSerializers
            // Bit n is 1 shl n: index 16 sets 0x10000 and index 26 sets 0x4000000. All 27 fields
            // give 0x7FFFFFF, which fits in one Int. Past 32 elements, one Int would no longer be
            // enough.
            var bitMask0 = 0
            var id: String? = null
            var classification: List<ClassificationGroup>? = null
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
            var input = true
            while (input) {
                val idx = dec.u(descriptor)
                // Reading ends at -1. Fields that never appear stay null with their bit clear, and
                // the Product constructor receives that mask as it stands.
                if (idx == -1) { input = false; continue }
                when (idx) {
                    0 -> { id = dec.y(descriptor, 0, t0_2.a, id); bitMask0 = bitMask0 or 0x1 }
                    1 -> { classification = dec.y(descriptor, 1, typeArgs[1].value, classification); bitMask0 = bitMask0 or 0x2 }
                    2 -> { kind = dec.y(descriptor, 2, t0_2.a, kind); bitMask0 = bitMask0 or 0x4 }
                    3 -> { alias = dec.y(descriptor, 3, t0_2.a, alias); bitMask0 = bitMask0 or 0x8 }
                    4 -> { customerId = dec.y(descriptor, 4, t0_2.a, customerId); bitMask0 = bitMask0 or 0x10 }
                    5 -> { aliasImage = dec.y(descriptor, 5, t0_2.a, aliasImage); bitMask0 = bitMask0 or 0x20 }
                    6 -> { productSpec = dec.y(descriptor, 6, t0_2.a, productSpec); bitMask0 = bitMask0 or 0x40 }
                    7 -> { productSpecLabel = dec.y(descriptor, 7, t0_2.a, productSpecLabel); bitMask0 = bitMask0 or 0x80 }
                    8 -> { productLine = dec.y(descriptor, 8, t0_2.a, productLine); bitMask0 = bitMask0 or 0x100 }
                    9 -> { productPredicate = dec.y(descriptor, 9, t0_2.a, productPredicate); bitMask0 = bitMask0 or 0x200 }
                    10 -> { activationDate = dec.y(descriptor, 10, t0_2.a, activationDate); bitMask0 = bitMask0 or 0x400 }
                    11 -> { characteristics = dec.y(descriptor, 11, typeArgs[11].value, characteristics); bitMask0 = bitMask0 or 0x800 }
                    12 -> { productPrice = dec.y(descriptor, 12, ProductPriceSerializer, productPrice); bitMask0 = bitMask0 or 0x1000 }
                    13 -> { usageSpec = dec.y(descriptor, 13, t0_2.a, usageSpec); bitMask0 = bitMask0 or 0x2000 }
                    14 -> { ticketSpec = dec.y(descriptor, 14, t0_2.a, ticketSpec); bitMask0 = bitMask0 or 0x4000 }
                    15 -> { accountNumber = dec.y(descriptor, 15, t0_2.a, accountNumber); bitMask0 = bitMask0 or 0x8000 }
                    // usageCycleDay is the only Int element, so it uses N.a instead of t0_2.a. It
                    // must match index 16 in childSerializers and in serialize.
                    16 -> { usageCycleDay = dec.y(descriptor, 16, N.a, usageCycleDay); bitMask0 = bitMask0 or 0x10000 }
                    17 -> { accreditationLevel = dec.y(descriptor, 17, t0_2.a, accreditationLevel); bitMask0 = bitMask0 or 0x20000 }
                    18 -> { privileges = dec.y(descriptor, 18, typeArgs[18].value, privileges); bitMask0 = bitMask0 or 0x40000 }
                    19 -> { bucketSpecificationId = dec.y(descriptor, 19, t0_2.a, bucketSpecificationId); bitMask0 = bitMask0 or 0x80000 }
                    20 -> { deactivationDate = dec.y(descriptor, 20, t0_2.a, deactivationDate); bitMask0 = bitMask0 or 0x100000 }
                    21 -> { productStatus = dec.y(descriptor, 21, t0_2.a, productStatus); bitMask0 = bitMask0 or 0x200000 }
                    // ProductPriceSerializer and ValidForSerializer are referenced directly,
                    // unlike the list fields, which come from the shared table.
                    22 -> { agreementPeriod = dec.y(descriptor, 22, ValidForSerializer, agreementPeriod); bitMask0 = bitMask0 or 0x400000 }
                    23 -> { products = dec.y(descriptor, 23, typeArgs[23].value, products); bitMask0 = bitMask0 or 0x800000 }
                    24 -> { productOfferingId = dec.y(descriptor, 24, t0_2.a, productOfferingId); bitMask0 = bitMask0 or 0x1000000 }
                    25 -> { partyRoleCategory = dec.y(descriptor, 25, t0_2.a, partyRoleCategory); bitMask0 = bitMask0 or 0x2000000 }
                    26 -> { partyType = dec.y(descriptor, 26, t0_2.a, partyType); bitMask0 = bitMask0 or 0x4000000 }
                    else -> throw m_2(idx)
                }
            }
            // The decoder is closed before the Product is built, so any check on bitMask0 runs
            // only after the full input has been consumed.
            dec.c(descriptor)
            // After the mask, the arguments follow element order. Most are String?, so swapping
            // two of them would still compile but would silently exchange fields.
            return Product(bitMask0, id, classification, kind, alias, customerId, aliasImage, productSpec, productSpecLabel, productLine, productPredicate, activationDate, characteristics, productPrice, usageSpec, ticketSpec, accountNumber, usageCycleDay, accreditationLevel, privileges, bucketSpecificationId, deactivationDate, productStatus, agreementPeriod, products, productOfferingId, partyRoleCategory, partyType)
        }
        override fun serialize(encoder: P3.d, value: Product) {
            // Every element is handed to the encoder in index order, whether null or not. Nothing
            // is skipped here.
            val enc = encoder.b(descriptor)
            val typeArgs = Product.fieldSerializers
            // The property is productId, but it is written at index 0 under the name "id".
            // Deserialize reads it back into the first constructor field.
            enc.h(descriptor, 0, t0_2.a, value.productId)
            enc.h(descriptor, 1, typeArgs[1].value, value.classification)
            enc.h(descriptor, 2, t0_2.a, value.kind)
            enc.h(descriptor, 3, t0_2.a, value.alias)
            enc.h(descriptor, 4, t0_2.a, value.customerId)
            enc.h(descriptor, 5, t0_2.a, value.aliasImage)
            enc.h(descriptor, 6, t0_2.a, value.productSpec)
            enc.h(descriptor, 7, t0_2.a, value.productSpecLabel)
            enc.h(descriptor, 8, t0_2.a, value.productLine)
            enc.h(descriptor, 9, t0_2.a, value.productPredicate)
            enc.h(descriptor, 10, t0_2.a, value.activationDate)
            enc.h(descriptor, 11, typeArgs[11].value, value.characteristics)
            enc.h(descriptor, 12, ProductPriceSerializer, value.productPrice)
            enc.h(descriptor, 13, t0_2.a, value.usageSpec)
            enc.h(descriptor, 14, t0_2.a, value.ticketSpec)
            enc.h(descriptor, 15, t0_2.a, value.accountNumber)
            enc.h(descriptor, 16, N.a, value.usageCycleDay)
            enc.h(descriptor, 17, t0_2.a, value.accreditationLevel)
            enc.h(descriptor, 18, typeArgs[18].value, value.privileges)
            enc.h(descriptor, 19, t0_2.a, value.bucketSpecificationId)
            enc.h(descriptor, 20, t0_2.a, value.deactivationDate)
            enc.h(descriptor, 21, t0_2.a, value.productStatus)
            enc.h(descriptor, 22, ValidForSerializer, value.agreementPeriod)
            enc.h(descriptor, 23, typeArgs[23].value, value.products)
            enc.h(descriptor, 24, t0_2.a, value.productOfferingId)
            enc.h(descriptor, 25, t0_2.a, value.partyRoleCategory)
            enc.h(descriptor, 26, t0_2.a, value.partyType)
            enc.c(descriptor)
        }
    }
