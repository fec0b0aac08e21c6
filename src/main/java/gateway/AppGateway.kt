// The merged class reaches internals of kotlin-reflect and kotlinx-serialization-json, as the tree's serializers do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gateway

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Notification
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import androidx.databinding.InverseBindingListener
import auth.AuthInfo
import app.databinding.NotificationSettingsBinding
import com.auth0.android.jwt.JWT
import com.bitmovin.player.ui.notification.PlayerNotificationManager
import concurrency.LockHandle
import app.events.AuthenticationEvent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import listing.ItemActionListener
import arrow.core.Either
import eywa.model.EywaCustomerInfo
import eywa.model.EywaValidationInfo
import eywa.model.EywaLoggedUserInfo
import eywa.model.EywaContactMechanism
import app.subscription.ErrorCodes
import eywa.model.EywaOrderMetadata
import eywa.model.OrderErrorBody
import eywa.model.EywaCatalogInfo
import eywa.model.AddOrderReqBody
import eywa.model.AddOrderResponse
import eywa.model.EywaOrderStatusResponse
import eywa.model.UserData
import eywa.model.ValidationInfo
import eywa.model.AddOttOrderReqBody
import eywa.model.OttSubscription
import eywa.model.EywaOrderItem
import eywa.model.Item
import preferences.SettingAdapter
import app.environment.AddOrderSender
import app.environment.AddOttOrderCall
import app.environment.OrderStatusFetcher
import app.environment.OttSubscriptionFetch
import app.subscription.FailedState
import app.subscription.OrderCompleted
import app.subscription.OrderDates
import app.subscription.ValidationErrorState
import app.subscription.OrderInProgress
import app.subscription.SignInRequiredState
import app.subscription.SubscriptionActive
import app.subscription.SubscriptionApiClient
import app.subscription.RedirectRequired
import app.subscription.OrderFailed
import app.subscription.OrderResult
import app.subscription.OrderCreationFailed
import app.subscription.OrderTimedOut
import app.subscription.RequestConfig
import app.subscription.SubscriptionState
import app.subscription.SubscriptionMissing
import app.subscription.NeedsInitialization
import app.subscription.ActiveSubscriptions
import app.subscription.ValidationErrorResult
import app.push.PushSettings
import app.home.rows2.CategoryRow
import app.home.rows2.TagListRow
import app.home.rows2.ProfileSection
import settings.ChoiceSetting
import uy.com.tordevel.core.common.config.Environment
import uy.com.tordevel.core.common.model.ServerError
import uy.com.tordevel.veratv.repository.models.Subscription
import uy.com.tordevel.veratv.repository.models.SubscriptionStatus
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService
import uy.com.tordevel.webstoreapi.models.WSSubscriptions
import java.io.IOException
import java.io.InputStream
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.Arrays
import java.util.Collections
import java.util.Optional
import java.util.Stack
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.util.LruCache
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.util.StringValues
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString
import kotlin.reflect.jvm.internal.impl.protobuf.RopeByteString
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.DFS
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * Every instance wraps one delegate object plus an integer kind, and each method casts the
 * delegate to the one type it needs. A method therefore works only when the constructor stored a
 * delegate of that type, and the cast throws ClassCastException otherwise. Among the methods, only
 * onShowMore reads kind; the secondary constructors pick a fixed kind for each delegate type.
 */
class AppGateway : SettingAdapter, Callback<Any?>, Converter<ResponseBody, Optional<*>>, PlayerNotificationManager.NotificationListener, ClassDataFinder,
    DFS.Neighbors<ClassDescriptor>, ItemActionListener, ContentTypeMatcher, LockHandle, ModelLoaderFactory<Uri, Any?>, AssetUriLoader.AssetFetcherFactory<Any?>,
    InverseBindingListener {
    /**
     * Set once by a constructor. The typed constructors fix it as follows: 0 for AccountManager, 6
     * for SubscriptionStatus, 8 for the stream reader, 12 for a lock, 13 for the thread pool, 14
     * for Environment and 23 for ParametersBuilder.
     */
    val kind: Int
    /**
     * The wrapped object, fixed after construction; its runtime type decides which methods of this
     * class can be called without a ClassCastException.
     */
    val delegate: kotlin.Any?

    companion object {
        // Mutable static slot that starts as null; no method of this class reads or assigns it.
        @JvmStatic
        var instance: AppGateway? = null

        /** Maps a raw ServerError to a ValidationErrorResult. */
        @JvmStatic
        fun addressError(e: ServerError): ValidationErrorResult = when (e) {
            is ServerError.HttpError          -> ValidationErrorResult(null, "HTTP ${e.code}: ${e.msg}")
            is ServerError.UnknownError       -> ValidationErrorResult(null, e.msg)
            // SerializationError is matched by equality rather than with is, because it is a
            // single object; its message is fixed text and carries nothing from the response.
            ServerError.SerializationError    -> ValidationErrorResult(null, "Error de serialización de la respuesta")
        }

        /** Looks for a known order error code in the HTTP error body, first in its parsed code, then in the raw text. */
        @JvmStatic
        fun knownError(e: ServerError): OrderCreationFailed? {
            // Only HttpError carries a body. Every other ServerError leaves body null, so both
            // lookups below yield null and the method returns null.
            val body = (e as? ServerError.HttpError)?.body
            val errorBody = if (body != null) {
                try {
                    // A body that is not a valid OrderErrorBody throws SerializationException. It
                    // is swallowed so that the plain-text search on the next lines can still run.
                    Json.Default.decodeFromString(OrderErrorBody.serializer(), body) as OrderErrorBody
                } catch (ex: SerializationException) {
                    null
                }
            } else {
                null
            }
            // The parsed code counts only if it is in ErrorCodes.known. Otherwise the raw body is
            // searched case-sensitively for each known code in the set's iteration order, and the
            // first hit wins. For example, a plain-text body "failed: E1" with E1 known fails JSON
            // decoding, the text search finds E1, and the result is OrderCreationFailed(E1, null).
            val code = errorBody?.errorCode?.takeIf { ErrorCodes.known.contains(it) }
                ?: body?.let { text -> ErrorCodes.known.firstOrNull { text.contains(it, false) } }
            return if (code != null) OrderCreationFailed(code, errorBody?.errorMessage) else null
        }
    }

    /**
     * Every other constructor delegates here, so kind and delegate are always assigned together.
     */
    constructor(delegate: kotlin.Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 3 gets the Stack that x() uses and kind 27 gets LruCache(500L). Every other kind gets a
     * LinkedHashMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            3 -> Stack<Any?>()
            // Glide's LruCache counts capacity through its per-entry size, which is 1 unless
            // overridden, so this cache holds about 500 entries.
            27 -> LruCache<Any?, Any?>(500L)
            else -> LinkedHashMap<Any?, Any?>()
        },
        kind
    )
    /**
     * Wraps the stream in kotlinx-serialization's internal CharsetReader, which decodes it as
     * UTF-8. The file-level suppression is what allows that internal class to be named here.
     */
    constructor(source: InputStream) : this(kotlinx.serialization.json.internal.CharsetReader(source, Charsets.UTF_8), 8)
    /**
     * With zero core threads, no upper bound and a SynchronousQueue handoff, each task goes to an
     * idle thread or starts a new one, and a thread left idle for 60 seconds ends.
     */
    constructor(threadFactory: ThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        13
    )
    /**
     * lock() and unlock() forward to this Lock, so the caller keeps to the usual pairing of one
     * unlock per lock.
     */
    constructor(lock: java.util.concurrent.locks.Lock) : this(lock, 12)
    /**
     * Resolves the AccountManager for the context once; addAccount, getAccount and removeAccount
     * all use it.
     */
    constructor(context: android.content.Context) : this(android.accounts.AccountManager.get(context), 0)
    /**
     * The query-parameter methods (append, appendAll, getAll, names, entries, clear, isEmpty) all
     * cast the delegate to this builder.
     */
    constructor(parametersBuilder: ParametersBuilder) : this(parametersBuilder, 23)
    constructor(env: Environment) : this(env, 14)
    /**
     * toSubscriptions stamps this single status onto every Subscription it creates.
     */
    constructor(status: SubscriptionStatus) : this(status, 6)

    /**
     * Returns an empty list when the wrapper or its list is null or empty. Otherwise it maps each
     * entry one to one. A null entry still yields a Subscription, with every field taken from it
     * null. All results share the same status object.
     */
    fun toSubscriptions(subscriptions: WSSubscriptions?): List<Subscription> {
        if (subscriptions != null) {
            val items = subscriptions.subscriptions
            if (items != null && items.isNotEmpty()) {
                return subscriptions.subscriptions!!.map { subscription ->
                    Subscription(
                        subscription?.itemId,
                        subscription?.orderId,
                        subscription?.itemName,
                        subscription?.itemDescription,
                        subscription?.login,
                        status = delegate as SubscriptionStatus
                    )
                }
            }
        }
        return emptyList()
    }

    /**
     * AssetUriLoader, built in build(), calls this to open the asset at path as a stream; the
     * unchecked cast widens the stream fetcher to DataFetcher<Any?>.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<Any?> =
        com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, path) as DataFetcher<Any?>

    /**
     * Resolves a reflected Java class to its descriptor. A nested class is found by resolving its
     * declaring class first, recursing once per nesting level, and then looking up the simple name
     * in that class's inner-classes scope. A top-level class is found through the first package
     * fragment of its package. A null at any level gives null. For Outer.Inner, C(Outer) goes
     * through the package fragment and Inner is then taken from Outer's scope.
     */
    fun C(javaClass: ReflectJavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        val jClass = javaClass.element
        val declaringClass = jClass.declaringClass
        val outerClass = if (declaringClass != null) ReflectJavaClass(declaringClass) else null
        if (outerClass != null) {
            // If the outer class cannot be resolved, scope is null and so is the result.
            val scope = C(outerClass)?.unsubstitutedInnerClassesScope
            val classifier = scope?.getContributedClassifier(Name.identifier(jClass.simpleName), NoLookupLocation.FROM_JAVA_LOADER)
            return classifier as? ClassDescriptor
        }
        // For a top-level class, fqName.parent() is its package. Only the first fragment the
        // provider returns for that package is consulted.
        val fragment = (delegate as LazyJavaPackageFragmentProvider).getPackageFragments(fqName.parent()).firstOrNull() as LazyJavaPackageFragment?
        var result: ClassDescriptor? = null
        if (fragment != null) {
            result = fragment.`findClassifierByJavaClass$descriptors_jvm`(javaClass)
        }
        return result
    }

    /**
     * The first DeserializedPackageFragment with data for classId wins.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val packageFqName = classId.packageFqName
        // Fragments are visited in the provider's order, and those that are not
        // DeserializedPackageFragment are skipped, so they never supply class data.
        for (fragment in PackageFragmentProviderKt.packageFragments(delegate as PackageFragmentProvider, packageFqName) as ArrayList<PackageFragmentDescriptor>) {
            if (fragment is DeserializedPackageFragment) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * Names are stored transformed, so lookups apply the same transform as appendAll, append and names.
     */
    fun getAll(name: String): List<String>? {
        // Names are stored with spaces as %20 (spaceToPlus = false) and values with spaces as +
        // (spaceToPlus = true). getAll("a b") looks up "a%20b". A stored value "x+y" comes back as
        // "x y", because plusIsSpace is true. A missing name gives null, not an empty list.
        val encodedName = name.encodeURLParameter(spaceToPlus = false)
        return (delegate as ParametersBuilder).getAll(encodedName)?.map { it.decodeURLQueryComponent(plusIsSpace = true) }
    }

    fun appendAll(name: String, values: Iterable<String>) {
        // Each value is encoded separately, so a value containing & or = cannot split into several
        // parameters once stored.
        val encodedName = name.encodeURLParameter(spaceToPlus = false)
        (delegate as ParametersBuilder).appendAll(encodedName, values.map { it.encodeURLParameter(spaceToPlus = true) })
    }

    /**
     * Supertypes that are not ClassDescriptor, or have no analogue, are left out.
     */
    override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
        val customizer = delegate as JvmBuiltInsCustomizer
        val supertypes = current.typeConstructor.supertypes
        val result = ArrayList<LazyJavaClassDescriptor>()
        for (supertype in supertypes as Iterable<KotlinType>) {
            // original points to the declaration itself, not to a substituted copy made for
            // particular type arguments, so the analogue lookup sees the declared class.
            val classifier = supertype.constructor.declarationDescriptor?.original
            val descriptor = classifier as? ClassDescriptor
            // Each supertype that resolves to a class with a Java analogue contributes that
            // analogue, so a DFS walking these neighbors moves through the Java analogues of
            // supertypes.
            val analogue = if (descriptor != null) customizer.getJavaAnalogue(descriptor) else null
            if (analogue != null) {
                result.add(analogue)
            }
        }
        return result
    }

    /**
     * Removes every name and value from the builder; after this, isEmpty() returns true.
     */
    fun clear() {
        (delegate as ParametersBuilder).clear()
    }

    /**
     * Whatever the wrapped converter returns is wrapped in Optional, so a null conversion result
     * becomes Optional.empty() instead of null.
     */
    override fun convert(value: ResponseBody): Optional<*> =
        Optional.ofNullable((delegate as Converter<ResponseBody, *>).convert(value))

    /**
     * Reads two bytes with the first as the high byte, and Kotlin evaluates the left operand
     * first. Bytes 0x12, 0x34 give 0x1234 = 4660. End of stream throws from getUInt8().
     */
    @Throws(IOException::class)
    fun getUInt16(): Int = (getUInt8().toInt() shl 8) or getUInt8().toInt()

    override fun contains(contentType: ContentType): Boolean = contentType.match(delegate as ContentType)

    /**
     * Builds a new Parameters object with decoded names and values. Later changes to the delegate
     * builder do not affect what a caller got from an earlier call.
     */
    fun entries(): Set<Map.Entry<String, List<String>>> =
        // decodeParameters (internal in ktor) spelled out with public calls: names and values decoded.
        (Parameters.build {
            val encoded = delegate as ParametersBuilder
            // Inside the build lambda, appendAll resolves to the new builder's own method, the
            // nearer receiver, and not to this class's encoding appendAll. The decoded text is
            // therefore stored as is and is not encoded again.
            encoded.names().forEach { key ->
                appendAll(key.decodeURLQueryComponent(), (encoded.getAll(key) ?: emptyList()).map { it.decodeURLQueryComponent(plusIsSpace = true) })
            }
        } as StringValues).entries()

    @Throws(IOException::class)
    fun read(buffer: ByteArray, byteCount: Int): Int {
        // lastRead starts at 0 so that a byteCount of 0 skips the loop and returns 0 without
        // touching the stream or throwing.
        var total = 0
        var lastRead = 0
        // A single InputStream.read may return fewer bytes than asked, so the loop keeps asking
        // until byteCount is filled or the stream ends.
        while (total < byteCount) {
            lastRead = (delegate as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        // A short count is returned as it is. Asking for 10 bytes from a stream holding 4 returns
        // 4. EOFException is thrown only when the stream was already at its end, so the next call
        // after that one throws.
        if (total == 0 && lastRead == -1) {
            throw java.io.EOFException()
        }
        return total
    }

    @Throws(IOException::class)
    fun getUInt8(): Short {
        val read = (delegate as InputStream).read()
        if (read == -1) {
            throw java.io.EOFException()
        }
        return read.toShort()
    }

    /**
     * Takes the name from the wrapped ChoiceSetting.
     */
    override fun getName(): String = (delegate as ChoiceSetting).name

    fun append(name: String, value: String) {
        // Uses the same encoding rule as appendAll, so a parameter added one at a time is read
        // back the same way by getAll and entries.
        val encodedName = name.encodeURLParameter(spaceToPlus = false)
        val encodedValue = value.encodeURLParameter(spaceToPlus = true)
        (delegate as ParametersBuilder).append(encodedName, encodedValue)
    }

    /**
     * Maps a chosen option string to a stored index through the binding, then maps the stored
     * result back to an option. The binding's offset is added before mapValue and taken away
     * after. For example, with options A, B, C, offset 1 and value "B", index 1 goes in as 2. If
     * mapValue returns 3, the result is options[2], "C". A null from mapValue yields null.
     * newValue must be a String, or the cast throws.
     */
    override fun adapt(owner: Any?, newValue: Any?): Any? {
        val value = newValue as String
        val setting = delegate as ChoiceSetting
        val target = setting.binding.setting
        val options = setting.options
        val index = options.indexOf(value)
        val binding = setting.binding
        val mapped = target.mapValue(owner, index + binding.offset) as Int?
        return if (mapped != null) options[mapped - binding.offset] as String else null
    }

    /**
     * Reports whether the wrapped builder holds any parameters.
     */
    fun isEmpty(): Boolean = (delegate as ParametersBuilder).isEmpty()

    /**
     * Kind 16 is a CategoryRow and 17 a TagListRow, and every other kind is a ProfileSection. A
     * null listener is skipped.
     */
    override fun onShowMore(item: Any?) {
        when (kind) {
            16 -> (delegate as CategoryRow).onClick?.invoke(item)
            // Kinds other than 16 cast item to String, so those rows need a String item or the
            // cast throws.
            17 -> (delegate as TagListRow).onTagSelected?.invoke(item as String)
            else -> (delegate as ProfileSection).callback?.invoke(item as String)
        }
    }

    /**
     * Asks for the order status once and turns it into a polling state. An error response whose
     * code is not known leaves OrderInProgress, so awaitOrder keeps polling through such errors. A
     * completed state gives OrderCompleted, and a cancelled or rejected state gives FailedState
     * holding that state. A known error code gives ValidationErrorState, and anything else stays
     * in progress.
     */
    suspend fun fetchOrderStatus(token: String, orderId: String): SignInRequiredState {
        val api = (delegate as SubscriptionApiClient).orderApi
        // The fetcher is invoked inside withContext(Dispatchers.IO), so the network call runs on
        // the IO dispatcher and the caller's coroutine only suspends while it waits.
        val response = withContext(Dispatchers.IO) { OrderStatusFetcher(api, token, orderId)() }
        var status: SignInRequiredState = OrderInProgress
        when (response) {
            is Either.Left -> {
                val rejected = knownError(response.value)
                val code = rejected?.errorCode
                val error = if (code != null) ValidationErrorState(code, rejected.errorMessage) else null
                if (error != null) {
                    status = error
                }
            }
            is Either.Right -> {
                val body = response.value
                // State strings are compared exactly; a state that differs in case or spelling
                // falls through to the error-code check.
                when (body.state) {
                    "ORDEN_APROVISIONAMIENTO_COMPLETADO", "ORDEN_COMPLETADA" -> return OrderCompleted
                    "ORDEN_CANCELADA", "ORDEN_RECHAZADA" -> return FailedState(body.state)
                }
                val errorCode = body.errorCode
                if (ErrorCodes.known.contains(errorCode) && errorCode != null) {
                    status = ValidationErrorState(errorCode, body.errorMessage)
                }
            }
        }
        return status
    }

    /**
     * Forwards to the wrapped Lock; it pairs with unlock() further down.
     */
    override fun lock() {
        (delegate as Lock).lock()
    }

    /**
     * An error response is reported as SubscriptionMissing, the same as finding no usable
     * subscription. If any subscription is ACTIVE_OPERATIVE, the whole list is returned. Otherwise
     * the first subscription that yields an initialization operation decides the result. It gives
     * NeedsInitialization only if that operation has a url; later subscriptions are not tried.
     */
    suspend fun fetchSubscriptions(token: String, serviceId: String, providerId: String): SubscriptionState {
        val api = (delegate as SubscriptionApiClient).orderApi
        val response = withContext(Dispatchers.IO) { OttSubscriptionFetch(api, serviceId, providerId, token)() }
        var check: SubscriptionState = SubscriptionMissing
        when (response) {
            is Either.Left -> Unit
            is Either.Right -> {
                val subscriptions = response.value
                if (subscriptions.any { it.state == "ACTIVE_OPERATIVE" }) {
                    return ActiveSubscriptions(subscriptions)
                }
                val operation = subscriptions.firstNotNullOfOrNull { it.findInitializationOperation() }
                val reference = operation?.url
                if (operation != null && reference != null) {
                    // The final-step flag defaults to true and is switched off only by an explicit
                    // false in the operation's metadata.
                    var enabled = true
                    val metadata = operation.metadata
                    if (metadata != null) {
                        val flag = metadata.cfgShowPostJourneyFeedback
                        if (flag != null) {
                            enabled = flag
                        }
                    }
                    check = NeedsInitialization(reference, enabled)
                }
            }
        }
        return check
    }

    /** Polls the subscriptions until one is active (or pending, unless [waitForActive]) or the retries run out. */
    suspend fun awaitSubscription(
        token: String,
        serviceId: String,
        providerId: String,
        waitForActive: Boolean,
        retryPolicy: RequestConfig
    ): OrderResult {
        // Only an active subscription, or NeedsInitialization when waitForActive is false, ends
        // the loop early. Everything else counts as an attempt. With maxAttempts 3, the service is
        // queried four times, with three delays between queries, before OrderTimedOut.
        var attempts = 0
        while (true) {
            val check = fetchSubscriptions(token, serviceId, providerId)
            if (check is ActiveSubscriptions) {
                return SubscriptionActive(check.subscriptions)
            } else if (check is NeedsInitialization && !waitForActive) {
                return RedirectRequired(check.redirectUrl, check.hasFinalStep)
            } else {
                attempts++
                if (attempts > retryPolicy.maxAttempts) {
                    return OrderTimedOut
                }
                delay(retryPolicy.retryDelay)
            }
        }
    }

    /**
     * Names are decoded with plusIsSpace left false, which matches names being encoded with spaces
     * as %20.
     */
    fun names(): Set<String> =
        (delegate as ParametersBuilder).names().map { it.decodeURLQueryComponent() }.toSet()

    /**
     * Passes this object as the fetcher factory, so buildFetcher above opens the streams. The
     * delegate must be an AssetManager.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Uri, Any?> = AssetUriLoader(delegate as AssetManager, this)

    /**
     * There is nothing to release, because each fetcher owns its own stream.
     */
    override fun teardown() = Unit

    /**
     * Inverse binding for the push switch. It saves the checked state under push_enabled, notifies
     * bound views of property id 55, and applies the setting through PushSettings. apply() writes
     * to disk asynchronously. When the binding has no settings view model, the change is not
     * stored anywhere.
     */
    override fun onChange() {
        val binding = delegate as NotificationSettingsBinding
        val checked = binding.secondarySwitch.isChecked
        val viewModel = binding.settings
        if (viewModel != null) {
            viewModel.preferences.preferences.edit().putBoolean("push_enabled", checked).apply()
            viewModel.notifyPropertyChanged(55)
            PushSettings.setPushEnabled(viewModel.context, checked)
        }
    }

    /**
     * Resumes the suspended caller by throwing t at its suspension point.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (delegate as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    /**
     * The playback service stops whenever the notification goes away, whether or not the user
     * dismissed it.
     */
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        (delegate as BackgroundRadioPlaybackService).stopSelf()
    }

    /**
     * Promotes the service to the foreground with the same id and notification the player manager
     * posted.
     */
    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        (delegate as BackgroundRadioPlaybackService).startForeground(notificationId, notification)
    }

    /**
     * A 2xx response with a body resumes the caller with that body. A 2xx response with a null
     * body resumes with KotlinNullPointerException naming the interface method. Any other status
     * resumes with HttpException. The continuation is resumed once on every path.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val continuation = delegate as CancellableContinuation<Any?>
        val failure: Result<Any?>
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                continuation.resumeWith(Result.success(body))
                return
            }
            val request = call.request()
            // The method name for the message comes from the Invocation tag on the request; !! throws
            // if that tag is absent.
            val invocation = request.tag(Invocation::class.java)!!
            val method = invocation.method()
            val declaringClass = method.declaringClass
            failure = Result.failure(
                KotlinNullPointerException(
                    "Response from " + declaringClass.name + "." + method.name +
                        " was null but response body type was declared as non-null"
                )
            )
        } else {
            failure = Result.failure(HttpException(response))
        }
        continuation.resumeWith(failure)
    }

    /** Polls the order status; returns null once the order is completed. */
    suspend fun awaitOrder(token: String, orderId: String, retryPolicy: RequestConfig): OrderResult? {
        // The loop ends on completion or once an outcome is set. Failed and validation states end
        // it at once, while progress states use the same count as awaitSubscription: with
        // maxAttempts 2, three queries and two delays happen before OrderTimedOut. The null return
        // is what tells confirmOrder that the order completed.
        var completed = false
        var outcome: OrderResult? = null
        var attempts = 0
        while (!completed && outcome == null) {
            when (val status = fetchOrderStatus(token, orderId)) {
                is OrderCompleted -> completed = true
                is FailedState -> outcome = OrderFailed(status.orderState)
                is ValidationErrorState -> outcome = OrderCreationFailed(status.errorCode, status.errorMessage)
                is OrderInProgress -> {
                    attempts++
                    if (attempts > retryPolicy.maxAttempts) {
                        outcome = OrderTimedOut
                    } else {
                        delay(retryPolicy.retryDelay)
                    }
                }
            }
        }
        return outcome
    }

    suspend fun createOrder(
        token: String,
        request: AddOrderReqBody,
        serviceId: String,
        providerId: String,
        waitForActive: Boolean,
        retryPolicy: RequestConfig
    ): OrderResult {
        var order = request
        // When waiting for an active subscription, a default EywaOrderMetadata is appended to the
        // request's metadata. The + operator builds a new list and a new request is constructed,
        // so the caller's request is left unchanged.
        if (waitForActive) {
            val attributes = (request.metadata ?: emptyList()) + EywaOrderMetadata()
            order = AddOrderReqBody(
                request.catalogInfo,
                request.contactMechanism,
                request.loggedUserInfo,
                request.customerInfo,
                request.orderItem,
                request.orderType,
                request.validationInfo,
                request.jwtToken,
                attributes
            )
        }
        val api = (delegate as SubscriptionApiClient).orderApi
        val response = withContext(Dispatchers.IO) { AddOrderSender(api, token, order).send() }
        return when (response) {
            is Either.Left -> {
                val error = response.value
                // A known error code from the body wins; any other error becomes a generic
                // ValidationErrorResult with the HTTP code, message or serialization text.
                knownError(error) ?: addressError(error)
            }
            is Either.Right -> {
                val created = response.value
                val orderId = created.transactionId
                // confirmOrder never returns null, because its last step is awaitSubscription. The
                // ValidationErrorResult below is therefore reached only when the response has no
                // transactionId.
                if (orderId != null) {
                    val outcome = confirmOrder(token, orderId, serviceId, providerId, waitForActive, retryPolicy)
                    if (outcome != null) {
                        return outcome
                    }
                }
                ValidationErrorResult(created.errorCode, created.errorMessage)
            }
        }
    }

    /**
     * Requires a serviceId and a providerId, and without them returns an error before any network
     * call. It then sends one OTT order carrying a single default metadata entry. It skips
     * order-status polling and goes straight to awaitSubscription with waitForActive set to true,
     * so only an active subscription or a timeout ends the wait.
     */
    suspend fun addOttSubscription(
        token: String,
        subscription: OttSubscription,
        customer: UserData,
        device: ValidationInfo?,
        retryPolicy: RequestConfig
    ): OrderResult {
        val serviceId = subscription.serviceData?.serviceId
            ?: return ValidationErrorResult(null, "ottSubscription sin serviceId")
        val providerId = subscription.providerId
            ?: return ValidationErrorResult(null, "ottSubscription sin providerId")
        val request = AddOttOrderReqBody(
            subscription.subscriptionId,
            Item(subscription.productId),
            customer,
            subscription.holderData,
            subscription.contactData,
            subscription.serviceData,
            device,
            listOf(EywaOrderMetadata())
        )
        val api = (delegate as SubscriptionApiClient).orderApi
        val response = withContext(Dispatchers.IO) { AddOttOrderCall(api, token, request)() }
        when (response) {
            is Either.Left -> return addressError(response.value)
            is Either.Right -> Unit
        }
        return awaitSubscription(token, serviceId, providerId, true, retryPolicy)
    }

    @Throws(IOException::class)
    fun skip(total: Long): Long {
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = delegate as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // InputStream.skip may return 0 without being at the end, so one byte is read to tell
            // the two cases apart. A -1 means the stream has ended, and anything else counts as
            // one skipped byte.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return total - remaining
    }

    /**
     * Waits initialDelay before the first status query. A failed or timed-out order is returned as
     * it is. A completed order, which awaitOrder reports as null, moves on to waiting for the
     * subscription.
     */
    suspend fun confirmOrder(
        token: String,
        orderId: String,
        serviceId: String,
        providerId: String,
        waitForActive: Boolean,
        retryPolicy: RequestConfig
    ): OrderResult? {
        delay(retryPolicy.initialDelay)
        val outcome = awaitOrder(token, orderId, retryPolicy)
        if (outcome != null) {
            return outcome
        }
        return awaitSubscription(token, serviceId, providerId, waitForActive, retryPolicy)
    }

    /**
     * Writes the credentials into an Intent and reads them back, then registers the account and
     * its token and posts an AuthenticationEvent on the default EventBus. The id token must be
     * present, because !! throws on null. A missing sub claim becomes empty text, and a missing
     * name claim falls back to the username. No password is put in the extras, so pass is null.
     */
    fun addAccount(auth: AuthInfo) {
        val bundle = Bundle()
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, auth.getUsername())
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, "uy.com.tordevel.veratv")
        bundle.putString(AccountManager.KEY_AUTHTOKEN, auth.authState.accessToken ?: "")
        bundle.putString("token_type", "defaultTokenType")

        val userData = Bundle()
        userData.putString("sub", JWT(auth.authState.idToken!!).getClaim("sub").asString() ?: "")
        userData.putString("name", JWT(auth.authState.idToken!!).getClaim("name").asString() ?: auth.getUsername())
        userData.putString("token_id", auth.authState.idToken ?: "")

        val intent = Intent().apply {
            putExtras(bundle)
            putExtra("userdata", userData)
        }

        val name = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        val type = intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE)
        val pass = intent.getStringExtra(AccountManager.KEY_PASSWORD)
        val account = Account(name ?: "", type ?: "")
        val extras = intent.getBundleExtra("userdata")
        val authToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN)
        val tokenType = intent.getStringExtra("token_type")

        (delegate as AccountManager).run {
            // The account is added first so that setAuthToken has an account to store the token
            // against.
            addAccountExplicitly(account, pass, extras)
            setAuthToken(account, tokenType, authToken)
        }

        // Subscribers to AuthenticationEvent on the default bus learn of the sign-in only after
        // the account and token are stored.
        EventBus.getDefault().post(AuthenticationEvent())
    }

    /**
     * Releases the lock taken by lock(); calling it without holding the lock is up to the wrapped
     * Lock to handle.
     */
    override fun unlock() {
        (delegate as Lock).unlock()
    }

    @Throws(IOException::class)
    suspend fun createSubscription(
        token: String,
        productLine: String,
        serviceId: String,
        providerId: String,
        productId: String,
        period: EywaCatalogInfo?,
        customer: EywaContactMechanism,
        contact: EywaLoggedUserInfo,
        billing: EywaCustomerInfo,
        channel: EywaValidationInfo?,
        waitForActive: Boolean,
        retryPolicy: RequestConfig
    ): OrderResult {
        // An unknown productLine returns a validation error before any request is built.
        val productLineCode = when (productLine) {
            "mobile" -> "MOVIL"
            "fixed" -> "FIJA"
            "internet" -> "DATOS"
            else -> null
        } ?: return ValidationErrorResult(null, "productLine desconocido: $productLine")
        var formattedPeriod: EywaCatalogInfo? = null
        if (period != null) {
            var date: String? = null
            val rawDate = period.productCatalogDate
            if (rawDate != null) {
                // Reformats the date; keeps the raw text when it cannot be parsed.
                date = try {
                    val parsed = OffsetDateTime.parse(rawDate)
                    // The offset is dropped and not applied, so the clock time stays as written in
                    // rawDate. Text that fails to parse is sent unchanged.
                    val dateTime = LocalDateTime.of(parsed.toLocalDate(), parsed.toLocalTime())
                    OrderDates.dateTimeFormat.format(dateTime)
                } catch (e: DateTimeException) {
                    rawDate
                }
            }
            formattedPeriod = EywaCatalogInfo(date, period.productCatalogId)
        }
        val product = EywaOrderItem(productId, productLineCode, serviceId)
        // orderType is CREATE_SUBSCRIPTION and both jwtToken and metadata start as null;
        // createOrder adds the default metadata entry when waitForActive is set.
        val request = AddOrderReqBody(
            formattedPeriod,
            customer,
            contact,
            billing,
            product,
            "CREATE_SUBSCRIPTION",
            channel,
            null,
            null
        )
        return createOrder(token, request, serviceId, providerId, waitForActive, retryPolicy)
    }

    /** Pushes [root] onto the stack of balanced pieces, merging smaller pieces into ropes as needed. */
    fun x(root: ByteString) {
        if (root.isBalanced()) {
            val size = root.size()
            val lengths = RopeByteString.minLengthByDepth
            // Arrays.binarySearch returns the index on an exact hit, or -(insertion point) - 1
            // otherwise. The adjustment picks the largest table length not above size. For a table
            // 3, 5, 8 and size 6, the search returns -3, index becomes 1 (length 5) and nextLength
            // is 8.
            var index = Arrays.binarySearch(lengths, size)
            if (index < 0) {
                index = -(index + 1) - 1
            }
            val nextLength = lengths[index + 1]
            val stack = delegate as Stack<ByteString>
            // If the top piece is shorter than nextLength, root cannot simply be stacked. Smaller
            // pieces are popped and merged into a prefix, and root is joined after it.
            if (!stack.isEmpty() && stack.peek().size() < nextLength) {
                val length = lengths[index]
                var prefix = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < length) {
                    // The popped piece goes on the left because it came earlier, which keeps the
                    // bytes in their original order.
                    prefix = RopeByteString(stack.pop(), prefix)
                }
                var rope = RopeByteString(prefix, root)
                while (!stack.isEmpty()) {
                    val ropeLengths = RopeByteString.minLengthByDepth
                    var ropeIndex = Arrays.binarySearch(ropeLengths, rope.totalLength)
                    if (ropeIndex < 0) {
                        ropeIndex = -(ropeIndex + 1) - 1
                    }
                    val limit = ropeLengths[ropeIndex + 1]
                    // The rope keeps absorbing earlier pieces while they are shorter than the next
                    // table length above its own size, and stops at the first piece that is large
                    // enough.
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    rope = RopeByteString(stack.pop(), rope)
                }
                stack.push(rope)
                return
            }
            stack.push(root)
        } else {
            // An unbalanced piece must be a rope. It is split and each half is pushed, left before
            // right, so the byte order is kept.
            if (root !is RopeByteString) {
                throw IllegalArgumentException("Has a new type of ByteString been created? Found ${root.javaClass}")
            }
            x(root.left)
            x(root.right)
        }
    }

    /**
     * Returns the first account of the app's account type, or null when none is registered.
     */
    fun getAccount(): Account? =
        (delegate as AccountManager).getAccountsByType("uy.com.tordevel.veratv").firstOrNull()

    /** Removes the stored account, if any. */
    fun removeAccount() {
        // Does nothing when no account is registered.
        getAccount()?.let { (delegate as AccountManager).removeAccountExplicitly(it) }
    }

    /**
     * Picks one fixed base URL per Environment value.
     */
    fun baseUrl(): String = when (delegate as Environment) {
        Environment.MOCK -> "https://mock-api.example"
        Environment.PREP -> "https://test-api.example"
        Environment.PROD -> "https://api.example"
    }
}
