/*
 * Reads and writes FEAll as one structure of seventeen optional keys, each mapped to one nullable
 * FEAll property. The descriptor fixes each key's name and index. childSerializers, the when
 * branches in deserialize and the numbered encode calls in serialize all refer to those same
 * indices, so adding, removing or moving a key means changing all four places together. Four
 * map-valued keys get their serializer from FEAll.lazySerializers at the matching index rather
 * than from a named serializer object. Deserialize fills one local per key and builds FEAll once
 * the input ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Opting in is required because GeneratedSerializer and the descriptor class belong to the
 * library's internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object AllSerializer : GeneratedSerializer<FEAll> {
    /**
     * The count 17 must match the number of addElement calls below. Each call takes the next index
     * from 0, so line order alone defines the indices 0 to 16. Passing true marks every key
     * optional, so input that lacks a key still decodes and leaves that property null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEAll", this, 17).apply {
            addElement("home", true)
            addElement("mensajes", true)
            addElement("menu", true)
            // Index 3 is the first map-valued key; the others are suscripciones at 8, proveedores
            // at 9 and perfiles at 10, and all four use FEAll.lazySerializers.
            addElement("categorias", true)
            addElement("peliculas", true)
            addElement("series", true)
            addElement("kids", true)
            addElement("suscripcion", true)
            // suscripciones at index 8 is a map, unlike suscripcion at index 7, which is a single
            // layout; the two keys differ by one letter.
            addElement("suscripciones", true)
            addElement("proveedores", true)
            addElement("perfiles", true)
            addElement("evento_especial", true)
            addElement("busqueda", true)
            addElement("config", true)
            addElement("canales", true)
            addElement("camaras", true)
            addElement("radios", true)
        }

    /**
     * Returns one serializer per descriptor index, each made nullable to match the nullable
     * properties. The lazySerializers entries are read through value at indices 3, 8, 9 and 10.
     * deserialize and serialize read the same indices, so the three must stay in step.
     */
    override fun childSerializers(): Array<KSerializer<*>> = FEAll.lazySerializers
        .let {
            // Array position equals descriptor index; for example, position 12 holds the
            // serializer for busqueda and position 16 the one for radios.
            arrayOf(
                FESectionLayoutSerializer.nullable,
                FEMessages.serializer().nullable,
                FEMenu.serializer().nullable,
                it[3].value.nullable,
                FESectionLayoutSerializer.nullable,
                FESectionLayoutSerializer.nullable,
                FESectionLayoutSerializer.nullable,
                FESectionLayoutSerializer.nullable,
                it[8].value.nullable,
                it[9].value.nullable,
                it[10].value.nullable,
                FESectionLayoutSerializer.nullable,
                FESearchContentsSubTypesSerializer.nullable,
                FEConfigSerializer.nullable,
                FEChannelSectionLayoutSerializer.nullable,
                FECameraSectionLayoutSerializer.nullable,
                FERadioSectionLayoutSerializer.nullable,
            )
        }

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): FEAll {
        // Opens the structure for reading; the endStructure call after the loop is reached only
        // when every element decodes without throwing.
        val compositeDecoder = decoder.beginStructure(descriptor)
        var isDone = false
        var index: Int
        // Each local starts null, so any key absent from the input leaves the matching FEAll
        // constructor argument null.
        var home: FESectionLayout? = null
        var mensajes: FEMessages? = null
        var menu: FEMenu? = null
        // The four map locals are typed Map<*, *>; they get their Map<String, FESectionLayout>
        // type only through the casts when FEAll is built.
        var categorias: Map<*, *>? = null
        var peliculas: FESectionLayout? = null
        var series: FESectionLayout? = null
        var kids: FESectionLayout? = null
        var suscripcion: FESectionLayout? = null
        var suscripciones: Map<*, *>? = null
        var proveedores: Map<*, *>? = null
        var perfiles: Map<*, *>? = null
        var eventoEspecial: FESectionLayout? = null
        var busqueda: FESearchContentsSubTypes? = null
        var config: FEConfig? = null
        var canales: FEChannelSectionLayout? = null
        var camaras: FECameraSectionLayout? = null
        var radios: FERadioSectionLayout? = null

        // Runs until the decoder reports DECODE_DONE; keys are handled in the order the input
        // presents them, not in index order.
        while (!isDone) {
            // The returned descriptor index is also kept in index so that both the branch and the
            // exception can use it.
            when (compositeDecoder.decodeElementIndex(descriptor).also { index = it }) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                // Each branch passes the current local as the previous value and stores the
                // decoded result back into the same local.
                0 -> home = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FESectionLayoutSerializer,
                    home
                )

                1 -> mensajes = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FEMessages.serializer(),
                    mensajes
                )

                2 -> menu = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FEMenu.serializer(),
                    menu
                )

                // Uses the same lazySerializers entry as childSerializers position 3 and serialize
                // index 3.
                3 -> categorias = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FEAll.lazySerializers[3].value,
                    categorias
                )

                4 -> peliculas = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FESectionLayoutSerializer,
                    peliculas
                )

                5 -> series = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FESectionLayoutSerializer,
                    series
                )

                6 -> kids = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FESectionLayoutSerializer,
                    kids
                )

                7 -> suscripcion = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FESectionLayoutSerializer,
                    suscripcion
                )

                8 -> suscripciones = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FEAll.lazySerializers[8].value,
                    suscripciones
                )

                9 -> proveedores = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FEAll.lazySerializers[9].value,
                    proveedores
                )

                10 -> perfiles = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FEAll.lazySerializers[10].value,
                    perfiles
                )

                11 -> eventoEspecial = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FESectionLayoutSerializer,
                    eventoEspecial
                )

                12 -> busqueda = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FESearchContentsSubTypesSerializer,
                    busqueda
                )

                13 -> config = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FEConfigSerializer,
                    config
                )

                14 -> canales = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FEChannelSectionLayoutSerializer,
                    canales
                )

                15 -> camaras = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FECameraSectionLayoutSerializer,
                    camaras
                )

                // This is the last listed index; any index past 16 falls through to the else
                // branch and throws UnknownFieldException with that index.
                16 -> radios = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    FERadioSectionLayoutSerializer,
                    radios
                )

                else -> throw UnknownFieldException(index)
            }
        }

        // Closes the structure opened at the top of deserialize, after DECODE_DONE ends the loop.
        compositeDecoder.endStructure(descriptor)
        // Passes each local to its FEAll parameter by name, for example peliculas to movies,
        // series to tvShows and eventoEspecial to specialEvent. The four map casts are unchecked
        // because of generic erasure, so nothing at this point tests key or value types; those
        // depend on what the lazySerializers entries decoded.
        return FEAll(
            home = home,
            messages = mensajes,
            menu = menu,
            categories = categorias as Map<String, FESectionLayout>?,
            movies = peliculas,
            tvShows = series,
            kids = kids,
            subscription = suscripcion,
            subscriptions = suscripciones as Map<String, FESectionLayout>?,
            providers = proveedores as Map<String, FESectionLayout>?,
            profiles = perfiles as Map<String, FESectionLayout>?,
            specialEvent = eventoEspecial,
            search = busqueda,
            config = config,
            channels = canales,
            cameras = camaras,
            radios = radios,
        )
    }

    @Suppress("DuplicatedCode")
    override fun serialize(encoder: Encoder, value: FEAll) {
        // Writes elements in index order 0 to 16, the same order as the descriptor.
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Each element is written only when its property is non-null or when
        // shouldEncodeElementDefault reports that the format wants defaults written. With defaults
        // off, an FEAll whose only non-null property is home produces just the home key. With
        // defaults on, all seventeen elements are passed to the encoder.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.home != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            FESectionLayoutSerializer,
            value.home
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.messages != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            FEMessages.serializer(),
            value.messages
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.menu != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            FEMenu.serializer(),
            value.menu
        )
        // Encodes categories with the lazySerializers entry that decodes categorias at index 3.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.categories != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            3,
            FEAll.lazySerializers[3].value,
            value.categories
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.movies != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            4,
            FESectionLayoutSerializer,
            value.movies
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.tvShows != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            5,
            FESectionLayoutSerializer,
            value.tvShows
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.kids != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            6,
            FESectionLayoutSerializer,
            value.kids
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.subscription != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            7,
            FESectionLayoutSerializer,
            value.subscription
        )
        // Encodes subscriptions under suscripciones at index 8, not under suscripcion at index 7.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.subscriptions != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            8,
            FEAll.lazySerializers[8].value,
            value.subscriptions
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.providers != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            9,
            FEAll.lazySerializers[9].value,
            value.providers
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.profiles != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            10,
            FEAll.lazySerializers[10].value,
            value.profiles
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.specialEvent != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            11,
            FESectionLayoutSerializer,
            value.specialEvent
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.search != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            12,
            FESearchContentsSubTypesSerializer,
            value.search
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.config != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            13,
            FEConfigSerializer,
            value.config
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 14) || value.channels != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            14,
            FEChannelSectionLayoutSerializer,
            value.channels
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) || value.cameras != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            15,
            FECameraSectionLayoutSerializer,
            value.cameras
        )
        // Index 16 matches radios in the descriptor and in deserialize.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) || value.radios != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            16,
            FERadioSectionLayoutSerializer,
            value.radios
        )
        // Closes the structure opened at the top of serialize.
        compositeEncoder.endStructure(descriptor)
    }
}
