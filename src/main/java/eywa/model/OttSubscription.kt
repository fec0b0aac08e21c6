/*
 * Subscription record of seventeen nullable fields, including nested contact, holder, user and
 * service objects and a channel operation list. It is serialized by OttSubscriptionSerializer,
 * which takes the list serializer from slot 14 of typeSerializers.
 */
package eywa.model

import epg.DataProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = OttSubscriptionSerializer::class)
data class OttSubscription(
    val subscriptionId: String?,
    val channelId: String?,
    val providerSubscriptionId: String?,
    val providerSubscriberId: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val state: String?,
    val stateDate: String?,
    val productId: String?,
    val providerId: String?,
    val userData: SubscriptionUserData?,
    val holderData: HolderData?,
    val contactData: ContactData?,
    val serviceData: ServiceData?,
    val channelOperations: List<ChannelOperation>?,
    val productPublicName: String?,
    val formattedProviderSubscriberId: String?
) {
    /**
     * Returns the first operation whose name equals "Initialization" exactly; returns null when
     * the list is null, empty or has no match.
     */
    fun findInitializationOperation(): ChannelOperation? {
        return channelOperations?.find {
            it.name == "Initialization"
        }
    }

    companion object {
        // Lazily created serializers by element index; only channelOperations needs one
        val typeSerializers = arrayOfNulls<Lazy<KSerializer<Any>>?>(17).also {
            // With PUBLICATION mode, concurrent first callers may each run the initializer, but
            // only one result is kept and shared.
            it[14] = lazy(LazyThreadSafetyMode.PUBLICATION, DataProvider(7)) as Lazy<KSerializer<Any>>
        }
    }
}
