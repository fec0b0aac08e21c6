package com.bitmovin.player.core.source

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import kotlinx.parcelize.Parceler

internal object ParcelableCreator : Parceler<Any?> {
    /** The same parceler under the name its Java-style callers use. */
    val CREATOR: ParcelableCreator get() = this

    /** [write] with the value as an argument, for callers outside a receiver scope. */
    @JvmName("writeValue")
    fun write(value: Any?, parcel: Parcel, flags: Int) = value.write(parcel, flags)

    override fun create(parcel: Parcel): Any? {
        // From API 33 the typed overload is used; older levels fall back to the deprecated one.
        return if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(
                javaClass.classLoader,
                Parcelable::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            parcel.readParcelable<Parcelable>(javaClass.classLoader)
        }
    }

    override fun Any?.write(parcel: Parcel, flags: Int) {
        // A value that is not Parcelable is written as null and so reads back as null.
        parcel.writeParcelable(this as? Parcelable, flags)
    }
}
