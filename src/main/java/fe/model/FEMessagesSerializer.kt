/*
 * Converts FEMessages to and from a structure of twelve elements: an info-message group, an
 * error-message group, a title string and nine authorization error entries. Decoding reads all
 * twelve into locals, but the result is built from the two message groups alone. Encoding writes
 * the two groups whenever they are non-null. Each later element is written only when its value
 * differs from what the object would derive from errorMessages, or when defaults are requested.
 * The descriptor indices, childSerializers, the when branches and the encode checks must all keep
 * the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package fe.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FEMessagesSerializer: GeneratedSerializer<FEMessages> {

    /**
     * Twelve optional elements. Indices 0-11 must line up with childSerializers, the when
     * branches and the checks in serialize; the constructor call takes elements 0 and 1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uy.com.tordevel.anteltv.fe.model.FEMessages", this, 12).apply {
        // The true flag on each element makes its key optional, so a missing key leaves the
        // matching local null.
        addElement("info", true)
        addElement("errores", true)
        addElement("requiredUserSessionErrorMessage", true)
        addElement("authActivationError", true)
        addElement("iosOttExtAuthError", true)
        addElement("iosPreauthError", true)
        addElement("iosAuthReqError", true)
        addElement("iosAuthOrdError", true)
        addElement("androidPreauthError", true)
        addElement("androidAuthReqError", true)
        addElement("androidAuthOrdError", true)
        addElement("androidOttExtAuthError", true)
    }


    /**
     * Elements 0-2 are wrapped as nullable. Elements 3-11 use AuthorizationErrorSerializer
     * unwrapped, matching the non-null decodeSerializableElement calls for those indices in
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        FEInformationMessagesSerializer.nullable,
        FEErrorMessages.serializer().nullable,
        String.serializer().nullable,
        AuthorizationErrorSerializer,
        AuthorizationErrorSerializer,
        AuthorizationErrorSerializer,
        AuthorizationErrorSerializer,
        AuthorizationErrorSerializer,
        AuthorizationErrorSerializer,
        AuthorizationErrorSerializer,
        AuthorizationErrorSerializer,
        AuthorizationErrorSerializer
    )

    override fun deserialize(decoder: Decoder): FEMessages {
        // Every read goes through dec, which must be closed with endStructure after DECODE_DONE.
        val dec = decoder.beginStructure(descriptor)
        // Local names follow the FEMessages property names, not the serial keys. For
        // example, key "authActivationError" at index 3 is held in errorTitle.
        var infoMessages: FEInformationMessages? = null
        var errorMessages: FEErrorMessages? = null
        var title: String? = null
        // From here on, each local is typed FEAuthorizationError and filled through
        // AuthorizationErrorSerializer.
        var errorTitle: FEAuthorizationError? = null
        var errorText: FEAuthorizationError? = null
        var infoTitle: FEAuthorizationError? = null
        var infoText: FEAuthorizationError? = null
        var infoAction: FEAuthorizationError? = null
        var errorAction: FEAuthorizationError? = null
        var infoButton: FEAuthorizationError? = null
        var errorButton: FEAuthorizationError? = null
        var extraButton: FEAuthorizationError? = null
        // Element n sets bit 1 shl n. FEMessages takes no mask: it computes elements 2-11 itself.
        var seen = 0
        // decodeElementIndex yields indices in the order the input holds them. A repeated key
        // overwrites its local, with the earlier value passed as previousValue.
        loop@while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Element 0 goes through FEInformationMessagesSerializer, cast to a non-null
                    // type for this call.
                    infoMessages = dec.decodeNullableSerializableElement(
                        descriptor, 0,
                        deserializer = FEInformationMessagesSerializer as KSerializer<FEInformationMessages>,
                        previousValue = infoMessages
                    )
                    seen = seen or 1
                }
                1 -> {
                    errorMessages = dec.decodeNullableSerializableElement(
                        descriptor, 1,
                        deserializer = FEErrorMessages.serializer(),
                        previousValue = errorMessages
                    )
                    seen = seen or 2
                }
                2 -> {
                    title = dec.decodeNullableSerializableElement(
                        descriptor, 2,
                        deserializer = String.serializer(),
                        previousValue = title
                    )
                    seen = seen or 4
                }
                3 -> {
                    // Unlike elements 0-2, a value here goes straight to
                    // AuthorizationErrorSerializer with no nullable wrapper.
                    errorTitle=dec.decodeSerializableElement(
                        descriptor, 3,
                        deserializer = AuthorizationErrorSerializer,
                        previousValue = errorTitle
                    )
                    seen = seen or 8
                }
                4 -> {
                    errorText = dec.decodeSerializableElement(
                        descriptor, 4,
                        deserializer = AuthorizationErrorSerializer,
                        previousValue = errorText
                    )
                    seen = seen or 16
                }
                5 -> {
                    infoTitle = dec.decodeSerializableElement(
                        descriptor, 5,
                        deserializer = AuthorizationErrorSerializer,
                        previousValue = infoTitle
                    )
                    seen = seen or 32
                }
                6 -> {
                    infoText = dec.decodeSerializableElement(
                        descriptor, 6,
                        deserializer = AuthorizationErrorSerializer,
                        previousValue = infoText
                    )
                    seen = seen or 64
                }
                7 -> {
                    infoAction = dec.decodeSerializableElement(
                        descriptor, 7,
                        deserializer = AuthorizationErrorSerializer,
                        previousValue = infoAction
                    )
                    seen = seen or 128
                }
                8 -> {
                    errorAction = dec.decodeSerializableElement(
                        descriptor, 8,
                        deserializer = AuthorizationErrorSerializer,
                        previousValue = errorAction
                    )
                    seen = seen or 256
                }
                9 -> {
                    infoButton = dec.decodeSerializableElement(
                        descriptor, 9,
                        deserializer = AuthorizationErrorSerializer,
                        previousValue = infoButton
                    )
                    seen = seen or 512
                }
                10 -> {
                    errorButton = dec.decodeSerializableElement(
                        descriptor, 10,
                        deserializer = AuthorizationErrorSerializer,
                        previousValue = errorButton
                    )
                    seen = seen or 1024
                }
                11 -> {
                    extraButton = dec.decodeSerializableElement(
                        descriptor, 11,
                        deserializer = AuthorizationErrorSerializer,
                        previousValue = extraButton
                    )
                    // Example: if only elements 0, 3 and 11 arrive, seen ends as 1 or 8 or 2048 =
                    // 2057.
                    seen = seen or 2048
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Any index outside 0-11 has already ended the loop with UnknownFieldException before this
        // point.
        dec.endStructure(descriptor)
        // FEMessages computes elements 2-11 from errorMessages, and serialize writes them only when
        // they differ from that, so for the documents serialize writes the first two values alone
        // give an equal object.
        return FEMessages(infoMessages, errorMessages)
    }

    override fun serialize(encoder: Encoder, value: FEMessages) {
        val output = encoder.beginStructure(descriptor)
        // Elements 0 and 1 follow the plain rule: they are written when non-null or when defaults
        // are requested.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.infoMessages != null) {
            output.encodeNullableSerializableElement(descriptor, 0, FEInformationMessagesSerializer, value.infoMessages)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.errorMessages != null) {
            output.encodeNullableSerializableElement(descriptor, 1, FEErrorMessages.serializer(), value.errorMessages)
        }
        // The title's expected value is errorMessages?.registered. Example: if errorMessages is
        // null, the expected value is null, so a null title is left out and a title of "X" is
        // written.
        if (  output.shouldEncodeElementDefault(descriptor, 2) || value.title !=  value.errorMessages?.registered) {
                output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
        }
        // with(FEMessages) brings the companion's fromMessages into scope. Its receiver may be
        // null because of the ?. chain. The != check uses equals on FEAuthorizationError, so a
        // value equal to the derived one is left out.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.errorTitle != with(FEMessages) { value.errorMessages?.authActivation.fromMessages() }) {
            output.encodeNullableSerializableElement(descriptor, 3, AuthorizationErrorSerializer, value.errorTitle)
        }
        // The pattern repeats for each later index, each paired with one errorMessages entry: 4
        // with ottextauthiOS, 5 with preauthiOS, 6 with authreqiOS and 7 with authordiOS.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.errorText != with(FEMessages) { value.errorMessages?.ottextauthiOS.fromMessages() }) {
            output.encodeNullableSerializableElement(descriptor, 4, AuthorizationErrorSerializer, value.errorText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.infoTitle != with(FEMessages) { value.errorMessages?.preauthiOS.fromMessages() }) {
            output.encodeNullableSerializableElement(descriptor, 5, AuthorizationErrorSerializer, value.infoTitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.infoText != with(FEMessages) { value.errorMessages?.authreqiOS.fromMessages() } ) {
            output.encodeNullableSerializableElement(descriptor, 6, AuthorizationErrorSerializer, value.infoText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.infoAction != with(FEMessages) { value.errorMessages?.authordiOS.fromMessages() } ) {
            output.encodeNullableSerializableElement(descriptor, 7, AuthorizationErrorSerializer, value.infoAction)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.errorAction != with(FEMessages) { value.errorMessages?.preauthAndroid.fromMessages() }) {
            // Android entries follow: 8 with preauthAndroid, then 9, then 10 with authordAndroid
            // and 11 with ottextauthAndroid.
            output.encodeNullableSerializableElement(descriptor, 8, AuthorizationErrorSerializer, value.errorAction)
        }
        // Index 9 is compared against errorMessages?.authreqAndroid.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.infoButton != with(FEMessages) { value.errorMessages?.authreqAndroid.fromMessages() }) {
            output.encodeNullableSerializableElement(descriptor, 9, AuthorizationErrorSerializer, value.infoButton)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) ||  value.errorButton != with(FEMessages) { value.errorMessages?.authordAndroid.fromMessages() }) {
            output.encodeNullableSerializableElement(descriptor, 10, AuthorizationErrorSerializer, value.errorButton)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) ||  value.extraButton != with(FEMessages) { value.errorMessages?.ottextauthAndroid.fromMessages() }) {
            // Elements 3-11 are encoded with the same AuthorizationErrorSerializer that decodes
            // them, so both directions share one shape per entry.
            output.encodeNullableSerializableElement(descriptor, 11, AuthorizationErrorSerializer, value.extraButton)
        }
        // endStructure closes the structure opened by beginStructure, whether or not any element
        // was written.
        output.endStructure(descriptor)
    }
}
