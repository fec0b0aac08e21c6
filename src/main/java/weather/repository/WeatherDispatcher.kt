package weather.repository

import D2.n_2
import D2.o_2
import D2.p_2
import D2.s_2
import J1.Q
import K2.f
import P2.i
import P2.r_2
import P2.w_2
import P4.T
import Y3.y_2
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.compat.l_2
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import l2.A_2
import l2.M
import o2.V_2
import uy.com.tordevel.veratv.repository.models.WeatherResponse

class WeatherDispatcher : p_2, o_2, ViewBinding {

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
                primary = ArrayDeque<c4.f>()
                secondary = ArrayDeque<c4.f>()
                tertiary = ArrayDeque<Any?>()
            }
            else -> {
                state = "https://weather.googleapis.com/"
                primary = "YOUR_WEATHER_API_KEY"
                // Any variant other than 3 builds the weather API client; state keeps the base URL
                // that the request paths resolve against.
                val builder = y_2().a()
                secondary = y_2(builder)
                val retrofit = l_2.B(A6.d(this, 10)).value
                tertiary = (retrofit as T).b(WeatherApi::class.java) as WeatherApi
            }
        }
    }

    override fun O(classId: K2.b_2): n_2 {
        val list = ArrayList<Any?>()
        val source = M.a_4
        val visitor = (primary as D2.e).l(classId, source, list)
        return i5.e(visitor, this, list)
    }

    override fun U(classId: K2.b_2, name: f) {
        (state as ArrayList<Any?>).add(i(classId, name))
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

    fun finishedAsyncCall(call: c4.f) {
        // The counter drops before the call leaves the running queue, so the next promotion sees
        // the freed slot.
        call.i_2.decrementAndGet()
        finished(secondary as ArrayDeque<Any?>, call)
    }

    /**
     * Variant 1 stores its annotation list under the signature, and only when the list is
     * non-empty. Otherwise nothing happens unless a name is set.
     */
    override fun c() {
        when (variant) {
            1 -> {
                val elements = primary as ArrayList<Any?>
                if (!elements.isEmpty()) {
                    ((secondary as v5.c).j as HashMap<Any?, Any?>).put(state as s_2, elements)
                }
            }
            else -> {
                val elements = state as ArrayList<Any?>
                val visitor = tertiary as D2.d
                val name = secondary as f?
                if (name != null) {
                    val parameter = Q.u(name, visitor.l as l2.e)
                    if (parameter != null) {
                        val arguments = visitor.k as HashMap<Any?, Any?>
                        val values = k3.l_2.d(elements)
                        val type = (parameter as V_2).type
                        arguments.put(name, w_2(values, type))
                    } else if ((visitor.j as D2.e).k(visitor.m as K2.b_2) && name.b() == "value") {
                        val annotations = ArrayList<Any?>()
                        for (element in elements) {
                            if (element is P2.a_2) {
                                annotations.add(element)
                            }
                        }
                        for (annotationValue in annotations as ArrayList<P2.a_2>) {
                            val annotation = annotationValue.a_4 as m2.b_2
                            (visitor.n as MutableList<Any?>).add(annotation)
                        }
                    }
                }
            }
        }
    }

    fun classFor(classId: K2.b_2, typeParametersCount: List<Int>): l2.e {
        val request = l2.y_2(classId, typeParametersCount)
        return (tertiary as a3.e<l2.y_2, l2.e>).invoke(request)
    }

    suspend fun fetchCurrentConditions(latitude: String, longitude: String): WeatherResponse? {
        val response = (tertiary as WeatherApi).lookupCurrentConditions(
            primary as String,
            latitude,
            longitude
        )
        // Returns null instead of throwing when response.a.i() is false.
        return if (response.a.i()) response.b else null
    }

    /**
     * Walks up the state chain and is true if any level's primary equals the descriptor. It is
     * false once the chain ends without a match.
     */
    fun containsDescriptor(descriptor: Z2.s_2): Boolean {
        if ((primary as Z2.s_2?) != descriptor) {
            val parent = state as WeatherDispatcher?
            if (if (parent != null) !parent.containsDescriptor(descriptor) else true) {
                return false
            }
        }
        return true
    }

    override fun f0(value: Any?) {
        (state as ArrayList<Any?>).add(D2.e.b(primary as D2.e, secondary as f, value))
    }

    /**
     * Moves ready calls to running, with at most 64 running overall and fewer than 5 per call
     * counter. A full running queue stops the scan. A call whose counter is full is skipped and
     * stays ready.
     */
    fun promoteAndExecute() {
        val executableCalls = ArrayList<c4.f>()
        synchronized(this) {
            val iterator = (primary as ArrayDeque<c4.f>).iterator()
            while (iterator.hasNext()) {
                val asyncCall = iterator.next()
                if ((secondary as ArrayDeque<c4.f>).size >= 64) {
                    break
                }
                if (asyncCall.i_2.get() < 5) {
                    iterator.remove()
                    asyncCall.i_2.incrementAndGet()
                    executableCalls.add(asyncCall)
                    (secondary as ArrayDeque<c4.f>).add(asyncCall)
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
                    val name = Z3.b_2.g + " Dispatcher"
                    val threadFactory = Z3.a_2(name, false)
                    state = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
                }
                state as ThreadPoolExecutor
            }
            val call = asyncCall.j
            try {
                try {
                    executor.execute(asyncCall)
                    // An accepted call finishes itself later, so it must not be marked finished
                    // here.
                    continue
                } catch (e: RejectedExecutionException) {
                    val exception = InterruptedIOException("executor rejected")
                    exception.initCause(e)
                    call.h(exception)
                    asyncCall.h.onFailure(call, exception)
                }
            } catch (e: Throwable) {
                // Any other throwable still frees the slot before it propagates.
                call.h.h.finishedAsyncCall(asyncCall)
                throw e
            }
            call.h.h.finishedAsyncCall(asyncCall)
        }
    }

    override fun getRoot(): View {
        return state as ConstraintLayout
    }

    fun visitParameterAnnotation(index: Int, classId: K2.b_2, source: q2.a_2): D2.d {
        val signature = state as s_2
        // The parameter key is the member signature plus "@" and the index, for example "m@2". The
        // list is created on first visit so later visits add to it.
        val parameterSignature = s_2(signature.a + "@" + index)
        val memberVisitor = tertiary as v5.c
        var annotations = (memberVisitor.j as HashMap<Any?, Any?>).get(parameterSignature) as MutableList<Any?>?
        if (annotations == null) {
            annotations = ArrayList()
            (memberVisitor.j as HashMap<Any?, Any?>).put(parameterSignature, annotations)
        }
        return (memberVisitor.i_2 as D2.e).m(classId, source, annotations)
    }

    override fun t(classId: K2.b_2, source: q2.a_2): n_2 {
        return ((secondary as v5.c).i_2 as D2.e).m(classId, source, primary as ArrayList<Any?>)
    }

    override fun z(value: P2.f) {
        (state as ArrayList<Any?>).add(r_2(P2.p_2(value)))
    }

    /**
     * Variant 2 collects argument values into state until c() runs.
     */
    constructor(loader: D2.e, name: f, visitor: D2.d) {
        variant = 2
        primary = loader
        secondary = name
        tertiary = visitor
        state = ArrayList<Any?>()
    }

    constructor(storageManager: a3.o_2, module: l2.w_2) {
        variant = 5
        state = storageManager
        primary = module
        val factory = A_2(this, 1)
        val storage = storageManager as a3.l_2
        secondary = storage.b(factory)
        tertiary = storage.b(A_2(this, 0))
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
    constructor(memberVisitor: v5.c, signature: s_2) {
        variant = 1
        tertiary = memberVisitor
        secondary = memberVisitor
        state = signature
        primary = ArrayList<Any?>()
    }
}
