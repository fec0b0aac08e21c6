package weather.repository

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.load.kotlin.BinaryClassAnnotationAndConstantLoaderImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt
import l2.A_2
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealCall
import okhttp3.internal.threadFactory
import retrofit2.Retrofit
import uy.com.tordevel.veratv.repository.models.WeatherResponse

class WeatherDispatcher : KotlinJvmBinaryClass.MethodAnnotationVisitor, KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor, ViewBinding {

    // Selects which of the roles below this instance plays.
    @JvmField
    var variant: Int = 0

    // Mutable slot; its meaning depends on the variant.
    @JvmField
    var state: Any? = null

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    constructor(variant: Int) {
        // Each variant fills primary, secondary and tertiary once here; state is the only slot
        // that changes later.
        this.variant = variant
        when (variant) {
            3 -> {
                // Ready, running and synchronous call queues.
                primary = ArrayDeque<RealCall.AsyncCall>()
                secondary = ArrayDeque<RealCall.AsyncCall>()
                tertiary = ArrayDeque<Any?>()
            }
            else -> {
                state = "https://weather.googleapis.com/"
                primary = "YOUR_WEATHER_API_KEY"
                // Any variant other than 3 builds the weather API client; state keeps the base URL
                // that the request paths resolve against.
                val builder = OkHttpClient().newBuilder()
                secondary = builder.build()
                val retrofit = lazy(A6.d(this, 10)).value
                tertiary = (retrofit as Retrofit).create(WeatherApi::class.java) as WeatherApi
            }
        }
    }

    override fun visitAnnotation(classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor {
        val list = ArrayList<Any?>()
        val source = SourceElement.NO_SOURCE
        val visitor = (primary as BinaryClassAnnotationAndConstantLoaderImpl).loadAnnotation(classId, source, list)
        return i5.e(visitor, this, list)
    }

    override fun visitEnum(classId: ClassId, name: Name) {
        (state as ArrayList<Any?>).add(EnumValue(classId, name))
    }

    /**
     * Throws AssertionError if the call is not in the given queue, for example when it is finished
     * twice. Promotion runs after the lock is released so a freed slot is filled at once.
     */
    fun finished(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteAndExecute()
    }

    fun finishedAsyncCall(call: RealCall.AsyncCall) {
        // The counter drops before the call leaves the running queue, so the next promotion sees
        // the freed slot.
        call.callsPerHost.decrementAndGet()
        finished(secondary as ArrayDeque<Any?>, call)
    }

    /**
     * Variant 1 stores its annotation list under the signature, and only when the list is
     * non-empty. Otherwise nothing happens unless a name is set.
     */
    override fun visitEnd() {
        when (variant) {
            1 -> {
                val elements = primary as ArrayList<Any?>
                if (!elements.isEmpty()) {
                    ((secondary as v5.c).j as HashMap<Any?, Any?>).put(state as MemberSignature, elements)
                }
            }
            else -> {
                val elements = state as ArrayList<Any?>
                val visitor = tertiary as D2.d
                val name = secondary as Name?
                if (name != null) {
                    val parameter = DescriptorResolverUtils.getAnnotationParameterByName(name, visitor.l as ClassDescriptor)
                    if (parameter != null) {
                        val arguments = visitor.k as HashMap<Any?, Any?>
                        val values = CollectionsKt.compact(elements)
                        val type = (parameter as ValueParameterDescriptor).type
                        arguments.put(name, TypedArrayValue(values, type))
                    } else if ((visitor.j as BinaryClassAnnotationAndConstantLoaderImpl).isImplicitRepeatableContainer(visitor.m as ClassId) && name.asString() == "value") {
                        val annotations = ArrayList<Any?>()
                        for (element in elements) {
                            if (element is AnnotationValue) {
                                annotations.add(element)
                            }
                        }
                        for (annotationValue in annotations as ArrayList<AnnotationValue>) {
                            val annotation = annotationValue.value as AnnotationDescriptor
                            (visitor.n as MutableList<Any?>).add(annotation)
                        }
                    }
                }
            }
        }
    }

    fun classFor(classId: ClassId, typeParametersCount: List<Int>): ClassDescriptor {
        val request = NotFoundClasses.ClassRequest(classId, typeParametersCount)
        return (tertiary as MemoizedFunctionToNotNull<NotFoundClasses.ClassRequest, ClassDescriptor>).invoke(request)
    }

    suspend fun fetchCurrentConditions(latitude: String, longitude: String): WeatherResponse? {
        val response = (tertiary as WeatherApi).lookupCurrentConditions(
            primary as String,
            latitude,
            longitude
        )
        // Returns null instead of throwing when response.isSuccessful is false.
        return if (response.isSuccessful) response.body() else null
    }

    /**
     * Walks up the state chain and is true if any level's primary equals the descriptor. It is
     * false once the chain ends without a match.
     */
    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        if ((primary as TypeAliasDescriptor?) != descriptor) {
            val parent = state as WeatherDispatcher?
            if (if (parent != null) !parent.containsDescriptor(descriptor) else true) {
                return false
            }
        }
        return true
    }

    override fun visit(value: Any?) {
        (state as ArrayList<Any?>).add((primary as BinaryClassAnnotationAndConstantLoaderImpl).createConstant(secondary as Name, value))
    }

    /**
     * Moves ready calls to running, with at most 64 running overall and fewer than 5 per call
     * counter. A full running queue stops the scan. A call whose counter is full is skipped and
     * stays ready.
     */
    fun promoteAndExecute() {
        val executableCalls = ArrayList<RealCall.AsyncCall>()
        synchronized(this) {
            val iterator = (primary as ArrayDeque<RealCall.AsyncCall>).iterator()
            while (iterator.hasNext()) {
                val asyncCall = iterator.next()
                if ((secondary as ArrayDeque<RealCall.AsyncCall>).size >= 64) {
                    break
                }
                if (asyncCall.callsPerHost.get() < 5) {
                    iterator.remove()
                    asyncCall.callsPerHost.incrementAndGet()
                    executableCalls.add(asyncCall)
                    (secondary as ArrayDeque<RealCall.AsyncCall>).add(asyncCall)
                }
            }
            synchronized(this) {
                (secondary as ArrayDeque<*>).size
                (tertiary as ArrayDeque<*>).size
            }
        }
        // Calls are started outside the lock, so executor work never runs while the queues are
        // held.
        val size = executableCalls.size
        for (index in 0 until size) {
            val asyncCall = executableCalls[index]
            val executor = synchronized(this) {
                // Created on first use. It keeps no idle core threads and has no upper limit. The
                // SynchronousQueue passes each call straight to a thread, and idle threads end
                // after 60 seconds.
                if ((state as ThreadPoolExecutor?) == null) {
                    val unit = TimeUnit.SECONDS
                    val queue = SynchronousQueue<Runnable>()
                    // okhttp3.internal.okHttpName is internal; its value is "OkHttp".
                    val name = "OkHttp" + " Dispatcher"
                    val threadFactory = threadFactory(name, false)
                    state = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
                }
                state as ThreadPoolExecutor
            }
            val call = asyncCall.call
            try {
                try {
                    executor.execute(asyncCall)
                    // An accepted call finishes itself later, so it must not be marked finished
                    // here.
                    continue
                } catch (e: RejectedExecutionException) {
                    val exception = InterruptedIOException("executor rejected")
                    exception.initCause(e)
                    call.noMoreExchanges(exception)
                    asyncCall.responseCallback.onFailure(call, exception)
                }
            } catch (e: Throwable) {
                // Any other throwable still frees the slot before it propagates.
                call.client.dispatcher.finished(asyncCall)
                throw e
            }
            call.client.dispatcher.finished(asyncCall)
        }
    }

    override fun getRoot(): View {
        return state as ConstraintLayout
    }

    override fun visitParameterAnnotation(index: Int, classId: ClassId, source: SourceElement): D2.d {
        val signature = state as MemberSignature
        // The parameter key is the member signature plus "@" and the index, for example "m@2". The
        // list is created on first visit so later visits add to it.
        val parameterSignature = MemberSignature.Companion.fromMethodSignatureAndParameterIndex(signature, index)
        val memberVisitor = tertiary as v5.c
        var annotations = (memberVisitor.j as HashMap<Any?, Any?>).get(parameterSignature) as MutableList<Any?>?
        if (annotations == null) {
            annotations = ArrayList()
            (memberVisitor.j as HashMap<Any?, Any?>).put(parameterSignature, annotations)
        }
        return (memberVisitor.i_2 as BinaryClassAnnotationAndConstantLoaderImpl).loadAnnotationIfNotSpecial(classId, source, annotations)
    }

    override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor {
        return ((secondary as v5.c).i_2 as BinaryClassAnnotationAndConstantLoaderImpl).loadAnnotationIfNotSpecial(classId, source, primary as ArrayList<Any?>)
    }

    override fun visitClassLiteral(value: ClassLiteralValue) {
        (state as ArrayList<Any?>).add(KClassValue(KClassValue.Value.NormalClass(value)))
    }

    /**
     * Variant 2 collects argument values into state until visitEnd() runs.
     */
    constructor(loader: BinaryClassAnnotationAndConstantLoaderImpl, name: Name, visitor: D2.d) {
        variant = 2
        primary = loader
        secondary = name
        tertiary = visitor
        state = ArrayList<Any?>()
    }

    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        variant = 5
        state = storageManager
        primary = module
        val factory = A_2(this, 1)
        val storage = storageManager as LockBasedStorageManager
        secondary = storage.createMemoizedFunction(factory)
        tertiary = storage.createMemoizedFunction(A_2(this, 0))
    }

    constructor(state: Any?, primary: Any?, secondary: Any?, tertiary: Any?, variant: Int) {
        this.variant = variant
        this.state = state
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Variant 1 uses the same member visitor in both secondary and tertiary.
     */
    constructor(memberVisitor: v5.c, signature: MemberSignature) {
        variant = 1
        tertiary = memberVisitor
        secondary = memberVisitor
        state = signature
        primary = ArrayList<Any?>()
    }
}
