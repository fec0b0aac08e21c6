/*
 * Dispatches on an integer kind to one of fourteen unrelated actions, each casting the single
 * target and building or returning something from it. The actions cover provider lookups, a
 * Retrofit instance, a declaration lookup, class path roots with inline jar parsing, Android
 * status bar and sign-in navigation changes, a view model reset and paging sources. The class
 * holds only its two constructor values, so invoke keeps no state of its own between calls and
 * needs no call order. Kind 7 does the most work: it reads each jar's end record, an optional
 * zip64 record and the central directory through okio file handles.
 */
package com.bitmovin.player.core.ads2

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import app.catalog.IntentConsumer
import app.cds.viewmodel.ContentViewModel
import app.cds.viewmodel.InitialState
import app.filters.CategoryFilterViewModel
import app.filters.CategoryPageLoader
import app.filters.GenreFilterViewModel
import app.filters.GenrePageLoader
import app.navigation.RadioPlayerController
import app.network.ApiEndpoint
import app.paging.FixedSizePagingSource
import app.paging.OffsetPagingSource
import com.bitmovin.player.core.ads3.AdViewabilityTrackerImpl
import com.bitmovin.player.core.audio.TrackGroupRegistry
import com.bitmovin.player.core.metadata.MetadataEventListener
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import uy.com.tordevel.veratv.ui.login.SignInActivity
import uy.com.tordevel.veratv.ui.main.MainActivity

/**
 * Supplies one of several values on demand; [kind] picks which one is built from [target].
 */
class SwitchSupplier(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Each branch casts target to the type it needs, so a target of another type, or null where a
     * non-null type is cast, throws. Only kind 6 passes target through unchanged, and any kind
     * outside 0 to 12 falls into the last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 to 3 hand the cast target to the provideValue of its own type and return
            // whatever that gives.
            0 -> AdController.provideValue(target as AdController)
            1 -> AdViewabilityTrackerImpl.provideValue(target as AdViewabilityTrackerImpl)
            2 -> TrackGroupRegistry.provideValue(target as TrackGroupRegistry)
            3 -> MetadataEventListener.provideValue(target as MetadataEventListener)
            // The converter factory has to be in builder.converterFactories() before build() runs, or
            // the built value lacks it.
            4 -> {
                // Retrofit's build() throws when no base URL was set, so baseUrl has to run before
                // build(); baseUrl also rejects a string it cannot parse as an HTTP URL.
                val builder = Retrofit.Builder()
                val endpoint = target as ApiEndpoint
                // The endpoint's baseUrl and httpClient are cast to non-null types, so a null
                // value in either throws here.
                builder.baseUrl(endpoint.baseUrl as String)
                builder.client(endpoint.httpClient as OkHttpClient)
                val gson = Gson()
                val converterFactory = GsonConverterFactory.create(gson)
                @Suppress("UNCHECKED_CAST")
                (builder.converterFactories() as ArrayList<Any?>).add(converterFactory)
                builder.build()
            }
            5 -> {
                val owner = (target as kotlin.jvm.internal.O_2).h
                // The result is null whenever h of the target is not a q_2; otherwise it is
                // whatever findJavaDeclaration returns.
                val reference = if (owner is kotlin.jvm.internal.q_2) owner else null
                reference?.findJavaDeclaration()
            }
            // Kind 6 returns target as it is, null included.
            6 -> target
            7 -> {
                // Class path roots: plain directories first, then every jar that holds a manifest.
                val resourceFileSystem = target as l4.f
                val classLoader = resourceFileSystem.i
                val systemFileSystem = resourceFileSystem.j
                val directoryRoots = ArrayList<Pair<FileSystem, Path>>()
                // Only URLs with the file protocol are kept, each turned into a path on the system
                // file system; URLs with any other protocol are dropped.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(systemFileSystem, File(url.toURI()).toOkioPath())
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }
                val jarRoots = ArrayList<Pair<FileSystem, Path>>()
                // Jars are found through their manifest, so a jar without META-INF/MANIFEST.MF
                // yields no root.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    var root: Pair<FileSystem, Path>? = null
                    // Only jar:file: URLs that contain a ! are opened; any other URL leaves root
                    // null and adds nothing.
                    if (urlString.startsWith("jar:file:")) {
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart != -1) {
                            // Cutting the first 4 characters and everything from the last ! turns
                            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" into "file:/a/b.jar".
                            val zipPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                            // The handle stays open for the whole parse and is closed on both the
                            // failure path and the success path below.
                            val fileHandle = systemFileSystem.openReadOnly(zipPath)
                            val zipFileSystem = try {
                                // Scan backwards for the end of central directory record.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The comment length is an unsigned 16-bit value, so the scan goes
                                // back at most 65536 bytes, stopping earlier at the file start.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var record: l4.d? = null
                                var commentByteCount = 0
                                do {
                                    // A new buffered source is opened at each candidate offset,
                                    // one byte further back per pass, and finally closes it even
                                    // when a read throws.
                                    val source = fileHandle.source(scanOffset).buffer()
                                    try {
                                        if (source.readIntLe() == 101010256) {
                                            // Masking with 0xffff reads the counts as unsigned, so
                                            // a stored short of -1 becomes 65535.
                                            val diskNumber = source.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                            val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            // The entry count on this disk must equal the total
                                            // and both disk numbers must be zero; anything else is
                                            // rejected as spanned.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            source.skip(4L)
                                            // The mask keeps offsets of 2^31 and above positive,
                                            // so a stored int of -1 becomes 4294967295.
                                            val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                            commentByteCount = source.readShortLe().toInt() and 0xffff
                                            record = l4.d(entryCount, centralDirectoryOffset, commentByteCount)
                                            // The comment is read only to consume it; its length
                                            // is kept for the zip64 case.
                                            source.readUtf8(commentByteCount.toLong())
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    // Breaking here leaves scanOffset at the record's start, which
                                    // the zip64 locator offset depends on.
                                    if (record != null) {
                                        break
                                    }
                                    scanOffset--
                                } while (scanOffset >= stopOffset)
                                var eocd = record
                                    ?: throw IOException("not a zip: end of central directory signature not found")

                                // A zip64 locator right before the record points to the zip64 record.
                                val zip64LocatorOffset = scanOffset - 20
                                // The locator read takes 20 bytes (4, 4, 8 and 4), so it starts 20
                                // bytes before the record; when that offset is zero or below, no
                                // locator is looked for.
                                if (zip64LocatorOffset > 0L) {
                                    fileHandle.source(zip64LocatorOffset).buffer().use { zip64Locator ->
                                        if (zip64Locator.readIntLe() == 117853008) {
                                            val diskWithCentralDir = zip64Locator.readIntLe()
                                            val zip64EocdOffset = zip64Locator.readLongLe()
                                            // The last locator field must be 1 and the disk field
                                            // 0, or the archive is rejected as spanned.
                                            if (zip64Locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            fileHandle.source(zip64EocdOffset).buffer().use { zip64Eocd ->
                                                val signature = zip64Eocd.readIntLe()
                                                // A wrong signature at the offset the locator gave
                                                // throws, with both values formatted by l4.b_2.d.
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + l4.b_2.d(101075792) +
                                                            " but was " + l4.b_2.d(signature),
                                                    )
                                                }
                                                zip64Eocd.skip(12L)
                                                val diskNumber = zip64Eocd.readIntLe()
                                                val diskWithCentralDirStart = zip64Eocd.readIntLe()
                                                val entryCount = zip64Eocd.readLongLe()
                                                if (entryCount != zip64Eocd.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Eocd.skip(8L)
                                                val centralDirectoryOffset = zip64Eocd.readLongLe()
                                                // The zip64 record's 64-bit count and offset replace
                                                // the ones read earlier, while the comment length
                                                // found earlier is carried over.
                                                eocd = l4.d(entryCount, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }

                                // eocd.a entries are read one after another from a single buffered
                                // source opened at eocd.b, each l4.b_2.e call consuming one entry.
                                val entries = ArrayList<l4.h>()
                                fileHandle.source(eocd.b).buffer().use { centralDirectory ->
                                    for (index in 0L until eocd.a) {
                                        val entry = l4.b_2.e(centralDirectory)
                                        // One entry with h at or beyond eocd.b throws and rejects
                                        // the whole jar instead of skipping that entry.
                                        if (entry.h >= eocd.b) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries whose a is accepted by g4.n_2.i are kept;
                                        // the rest are still read so the source moves on to the
                                        // next entry.
                                        if (g4.n_2.i(entry.a)) {
                                            entries.add(entry)
                                        }
                                    }
                                }
                                io.buffer.J(zipPath, systemFileSystem, l4.b_2.b(entries))
                            } catch (e: Throwable) {
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    e.addSuppressed(closeError)
                                }
                                throw e
                            }
                            // After a finished parse a close error is swallowed, so it cannot
                            // discard the file system already built.
                            try {
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            root = Pair(zipFileSystem, l4.f.l)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come first, then jar roots, each list in the order the class
                // loader returned its URLs.
                directoryRoots + jarRoots
            }
            8 -> {
                val view = target as View
                val context = view.context
                // view.context must itself be an Activity, so a wrapped context fails the cast;
                // passing false turns off the light status bar appearance for that window.
                WindowCompat.getInsetsController((context as Activity).window, view)
                    .setAppearanceLightStatusBars(false)
                Unit
            }
            9 -> {
                val fragment = target as Fragment
                // fragment.activity can be null; requireActivity below throws
                // IllegalStateException when the fragment has no activity.
                val activity = fragment.activity
                val intent = Intent(activity, SignInActivity::class.java)
                // IntentConsumer.invoke gets the intent before it is started, so anything it
                // changes is part of the launch.
                IntentConsumer.invoke(intent)
                // The result comes back to this fragment's onActivityResult with request code 230.
                fragment.startActivityForResult(intent, 230)
                // overridePendingTransition only affects the transition when called right after
                // the activity is started, which is why it follows startActivityForResult.
                fragment.requireActivity()
                    .overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                Unit
            }
            // Resets the view model's state to InitialState; like kinds 8 and 9 it returns Unit.
            10 -> {
                (target as ContentViewModel).state.value = InitialState
                Unit
            }
            11 -> {
                val activity = target as MainActivity
                // The controller is built from the activity and that activity's own view model.
                RadioPlayerController(activity, activity.viewModel)
            }
            12 -> {
                val viewModel = target as CategoryFilterViewModel
                // Pages come from a CategoryPageLoader in fixed sizes of 10, with null as the
                // loader's second argument.
                FixedSizePagingSource(10, CategoryPageLoader(viewModel, null))
            }
            else -> {
                // Any other kind, negatives and values above 12 included, ends here and needs a
                // GenreFilterViewModel target.
                val viewModel = target as GenreFilterViewModel
                OffsetPagingSource(GenrePageLoader(viewModel, null))
            }
        }
    }
}
