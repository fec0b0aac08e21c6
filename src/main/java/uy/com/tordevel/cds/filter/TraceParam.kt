/*
 * Collects tracing key-value pairs, keyed by Traces entry texts, and exposes them as plain maps.
 * The Builder fills an ArrayMap through chained setters that turn numbers and booleans into text,
 * and build hands that same map to a new TraceParam. The companion build runs a lambda against a
 * fresh Builder and builds in one step. toMap and toMutableMap each copy the entries and leave out
 * those with empty values, while getValues exposes the stored map itself.
 */
package uy.com.tordevel.cds.filter

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import uy.com.tordevel.cds.enums.Traces
import uy.com.tordevel.cds.interfaces.IMap

/**
 * This class helps to build the traces with the key-value pairs
 */

class TraceParam(private var traces: ArrayMap<String, String> = arrayMapOf()) : IMap {

    /**
     * Returns the stored map itself rather than a copy, so writes through it, or through a builder
     * still holding it, show up in later toMap and toMutableMap results.
     */
    fun getValues(): ArrayMap<String, String> = traces



    /**
     * Copies into a new map only the entries whose value is non-empty; for example {a="1", b=""}
     * yields {a="1"}, so a setter given empty text sends nothing for that key.
     */
    override fun toMap(): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        for (filter in traces) {
            if (!filter.value.isNullOrEmpty()) {
                map[filter.key] = filter.value!!
            }
        }
        return map.toMap()
    }

    /**
     * Applies the same empty-value rule as toMap but hands back a mutable copy, so a caller may
     * add or remove entries without touching the stored traces.
     */
    fun toMutableMap(): MutableMap<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        for (trace in traces)
            if (!trace.value.isNullOrEmpty()) map[trace.key] = trace.value!!
        return map.toMutableMap()
    }

    /**
     * Builder for **TraceParam**
     */
    open class Builder {

        /**
         * Shared with every TraceParam this builder builds, since build passes the map on without
         * copying it.
         */
        private var traces = ArrayMap<String, String>()

        /**
         * Adopts the given map by reference, so each setter call writes straight into the caller's
         * map, which keeps the entries it already held unless a key is overwritten.
         */
        constructor(withValues: ArrayMap<String, String>) : this() {
            traces = withValues
        }

        constructor() {}

        fun assetId(id: String): Builder {
            // Each setter stores its value under one Traces key and returns the builder for
            // chaining; calling a setter again replaces the earlier value for that key.
            traces[Traces.ASSET_ID.value] = id
            return this
        }



        /**
         * Returns the **TraceParam object** built in the builer
         *
         * @return TraceParam
         */
        open fun build(): TraceParam {
            // The result and this builder keep the same map, so setter calls made after build
            // still change the returned TraceParam.
            return TraceParam(this.traces)
        }



        /**
         * Numbers are stored as decimal text, so contentId(42) keeps "42"; that text is never
         * empty, so numeric traces always reach toMap.
         */
        fun contentId(id: Int): Builder {
            traces[Traces.CONTENT_ID.value] = id.toString()
            return this
        }

        fun contentImage(image: String): Builder {
            traces[Traces.CONTENT_IMAGE.value] = image
            return this
        }

        fun contentLength(length: Int): Builder {
            traces[Traces.CONTENT_LENGTH.value] = length.toString()
            return this
        }

        fun contentName(name: String): Builder {
            traces[Traces.CONTENT_NAME.value] = name
            return this
        }

        fun contentPaid(paid: String): Builder {
            traces[Traces.CONTENT_PAID.value] = paid
            return this
        }

        fun contentType(type: String): Builder {
            traces[Traces.CONTENT_TYPE.value] = type
            return this
        }

        fun customerDomain(domain: String): Builder {
            traces[Traces.CUSTOMER_DOMAIN.value] = domain
            return this
        }

        fun customerId(id: Int): Builder {
            traces[Traces.CUSTOMER_ID.value] = id.toString()
            return this
        }

        fun customerUser(user: String): Builder {
            traces[Traces.CUSTOMER_USER.value] = user
            return this
        }


        fun device(dev: String): Builder {
            traces[Traces.DEVICE.value] = dev
            return this
        }

        fun deviceId(id: String): Builder {
            traces[Traces.DEVICE_ID.value] = id
            return this
        }

        /**
         * Stored as "true" or "false"; either text is non-empty, so a false value is sent too
         * rather than dropped.
         */
        fun drmEnabled(enabled: Boolean): Builder {
            traces[Traces.DRM_ENABLED.value] = enabled.toString()
            return this
        }

        fun frontendId(frontend: Int): Builder {
            traces[Traces.FRONTEND_ID.value] = frontend.toString()
            return this
        }

        fun merchant(merchant: String): Builder {
            traces[Traces.MERCHANT.value] = merchant
            return this
        }

        fun operatingSystem(os: String): Builder {
            traces[Traces.OPERATING_SYSTEM.value] = os
            return this
        }

        fun playbackError(error: Int): Builder {
            traces[Traces.PLAYBACK_ERROR.value] = error.toString()
            return this
        }

        fun playbackInfo(info: String): Builder {
            traces[Traces.PLAYBACK_INFO.value] = info
            return this
        }

        fun playbackMessage(msg: String): Builder {
            traces[Traces.PLAYBACK_MESSAGE.value] = msg
            return this
        }

        fun playbackPosition(position: Int): Builder {
            traces[Traces.PLAYBACK_POSITION.value] = position.toString()
            return this
        }

        fun playbackToken(token: String): Builder {
            traces[Traces.PLAYBACK_TOKEN.value] = token
            return this
        }

        fun playbackUrl(url: String): Builder {
            traces[Traces.PLAYBACK_URL.value] = url
            return this
        }

        fun providerId(id: Int): Builder {
            traces[Traces.PROVIDER.value] = id.toString()
            return this
        }

        fun referenceIp(ip: String): Builder {
            traces[Traces.REFERENCE_IP.value] = ip
            return this
        }

        fun service(id: Int): Builder {
            traces[Traces.SERVICE_ID.value] = id.toString()
            return this
        }

        fun sessionId(id: String): Builder {
            traces[Traces.SESSION_ID.value] = id
            return this
        }

        fun sessionToken(token: String): Builder {
            traces[Traces.SESSION_TOKEN.value] = token
            return this
        }

        fun sessionType(type: String): Builder {
            traces[Traces.SESSION_TYPE.value] = type
            return this
        }

        fun sessionUser(id: String): Builder {
            traces[Traces.SESSION_USER.value] = id
            return this
        }

        fun tracingEnabled(enabled: Boolean): Builder {
            traces[Traces.TRACING_ENABLED.value] = enabled.toString()
            return this
        }


        fun userDomain(domain: String): Builder {
            traces[Traces.CUSTOMER_DOMAIN.value] = domain
            return this
        }


        fun userId(id: Int): Builder {
            traces[Traces.USER_ID.value] = id.toString()
            return this
        }

        fun userName(name: String): Builder {
            traces[Traces.USER_NAME.value] = name
            return this
        }

        fun userRef(reference: String): Builder {
            traces[Traces.USER_REF.value] = reference
            return this
        }
    }

    companion object {
        /**
         * This function gets a lambda-function block [Builder] returning a [TraceParam], you must add each of the traces in the builder [Builder]
         * to create the final [TraceParam]
         *
         * @param block Block is the lambda-function where is necessaire to add the **trace**
         *
         * @return TraceParam
         */
        fun build(block: Builder.() -> Unit): TraceParam {
            // A fresh Builder is made on each call, so each DSL block starts from an empty map and
            // the result shares no entries with earlier ones.
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }
}
