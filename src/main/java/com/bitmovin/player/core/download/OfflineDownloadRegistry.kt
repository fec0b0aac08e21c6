/*
 * Process-wide registry that owns one BitmovinDownloadManager per offline content directory, all
 * sharing one thread pool and one requirements watcher. Listeners added here are attached to every
 * existing manager and to each manager created later, and the aggregate properties combine results
 * over all managers. It registers itself with BitmovinDownloadManager as license and requirements
 * provider when first initialized. Most state is guarded by the downloadManagers monitor, and the
 * watcher is also guarded by a ReentrantLock.
 */
package com.bitmovin.player.core.download

import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.core.database.CacheDatabaseProvider
import com.bitmovin.player.core.deficiency.HttpDataSourceFactoryProvider
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.download2.BitmovinDownloadManager
import com.bitmovin.player.core.download2.BitmovinDownloaderFactory
import com.bitmovin.player.core.download2.EscapingDownloadIndex
import com.bitmovin.player.core.download2.createDownloadManager
import com.bitmovin.player.core.http.TransferListenerHttpDataSourceFactory
import com.bitmovin.player.core.http.UserAgentHttpDataSourceFactory
import com.bitmovin.player.core.offline3.RequirementsScheduler
import com.bitmovin.player.core.offline4.ctnFile
import com.bitmovin.player.core.offline4.dataFile
import com.bitmovin.player.core.offline4.getContentPath
import com.bitmovin.player.core.offline4.stateFile
import com.bitmovin.player.core.offline4.wctnFile
import com.bitmovin.player.core.condition.Condition
import com.bitmovin.player.core.condition.RequirementsChangeListener
import com.bitmovin.player.core.requirements.StartStopRequirementsWatcher
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import java.io.File
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object OfflineDownloadRegistry : Condition, DownloadManager.Listener, RequirementsChangeListener {

    /**
     * Guards creation and replacement of requirementsWatcher.
     */
    private val lock = ReentrantLock()
    /**
     * Holds the registry itself from init onward, so each manager created later also gets this
     * object as a listener.
     */
    private val downloadListeners = HashSet<DownloadManager.Listener>()
    private val downloadManagers = HashMap<File, BitmovinDownloadManager>()
    private val requirementsWatcherListeners = HashSet<RequirementsWatcher.Listener>()
    /**
     * Core and maximum size both come from maxSimultaneousSegmentDownloads, read when this object
     * is first initialized; with an unbounded queue, extra tasks wait instead of adding threads.
     */
    private val executor = OfflineContentManager.offlineConfig.maxSimultaneousSegmentDownloads.let { maxSimultaneousSegmentDownloads ->
        ThreadPoolExecutor(
            maxSimultaneousSegmentDownloads,
            maxSimultaneousSegmentDownloads,
            5L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque()
        )
    }

    private var requirementsWatcher: RequirementsWatcher? = null
    private var paused = false

    /**
     * Falls back to BitmovinDownloadService.DEFAULT_REQUIREMENTS until a watcher exists.
     */
    override val requirements: Requirements
        get() = requirementsWatcher?.requirements ?: BitmovinDownloadService.DEFAULT_REQUIREMENTS

    var requirementsListener: RequirementsScheduler? = null

    init {
        downloadListeners.add(this)

        with(BitmovinDownloadManager) {
            setLicenseProvider(this@OfflineDownloadRegistry)
            setRequirementsProvider(this@OfflineDownloadRegistry)
        }
    }

    // Forwards state changes of the shared requirements watcher to all registered listeners
    private val requirementsWatcherListener = RequirementsWatcher.Listener { requirementsWatcher, state ->
        synchronized(requirementsWatcherListeners) { requirementsWatcherListeners.toList() }
            .forEach { it.onRequirementsStateChanged(requirementsWatcher, state) }
        // Listeners are copied under the set's monitor and called outside it; the scheduler, if
        // set, is notified after them.
        requirementsListener?.onRequirementsStateChanged(requirementsWatcher, state)
    }

    override fun createRequirementsWatcher(
        context: Context,
        requirementsWatcherListener: RequirementsWatcher.Listener
    ): RequirementsWatcher {
        // Every caller's listener is kept, but only the first call creates the watcher; later
        // callers get that same watcher whatever context they pass.
        synchronized(requirementsWatcherListeners) { requirementsWatcherListeners += requirementsWatcherListener }

        lock.withLock {
            if (requirementsWatcher == null) {
                // The watcher reports to the fan-out listener, so each caller's listener is
                // reached through requirementsWatcherListeners.
                requirementsWatcher = StartStopRequirementsWatcher(
                    context = context.applicationContext,
                    listener = this.requirementsWatcherListener,
                    requirements = requirements
                )
            }

            return requirementsWatcher!!
        }
    }

    fun getOrCreateDownloadManager(
        offlineContent: OfflineContent,
        context: Context,
        userAgent: String,
        warningCallback: WarningCallback = WarningCallback { _, _ -> }
    ): BitmovinDownloadManager {
        // Absolute content path, the same key startDownloadManager stores under.
        val dir = getContentDirectory(offlineContent)

        return synchronized(downloadManagers) {
            // Check and creation share one monitor, so concurrent callers for the same content get
            // one manager; userAgent and warningCallback of later calls have no effect once it
            // exists.
            if (!downloadManagers.containsKey(dir)) {
                startDownloadManager(
                    offlineContent,
                    context.applicationContext,
                    userAgent,
                    warningCallback
                )
            }

            downloadManagers[dir]!!
        }
    }

    val downloadCount: Int
        get() = synchronized(downloadManagers) {
            // Zero when no manager has been created.
            downloadManagers.values.sumOf { it.completedTaskCount }
        }

    fun addDownloadListener(downloadManagerListener: DownloadManager.Listener) {
        synchronized(downloadManagers) {
            downloadListeners.add(downloadManagerListener)
            // Covers managers existing now; startDownloadManager attaches the stored listeners to
            // managers created later.
            downloadManagers.forEach { it.value.addListener(downloadManagerListener) }
        }
    }

    fun removeDownloadListener(downloadManagerListener: DownloadManager.Listener) {
        synchronized(downloadManagers) {
            downloadListeners.remove(downloadManagerListener)
            downloadManagers.forEach { it.value.removeListener(downloadManagerListener) }
        }
    }

    private fun getContentDirectory(content: OfflineContent): File {
        return File(getContentPath(content)).absoluteFile
    }

    /**
     * Reports the flag set through setPaused.
     */
    override fun check(): Boolean {
        return paused
    }

    override fun updateRequirements(requirements: Requirements, context: Context) {
        synchronized(downloadManagers) { lock.withLock {
            // A new watcher is built only when requirements differ; the old one is stopped first,
            // then startRequirementsWatching is called on every manager.
            if (requirements != requirementsWatcher?.requirements) {
                requirementsWatcher?.stop()
                requirementsWatcher = StartStopRequirementsWatcher(
                    context.applicationContext,
                    requirementsWatcherListener,
                    requirements
                )
                downloadManagers.forEach {
                    it.value.startRequirementsWatching()
                }
            }

            with(OfflineContentManager.offlineConfig.maxSimultaneousSegmentDownloads) {
                // Raising the maximum before the core avoids core exceeding maximum, which
                // ThreadPoolExecutor rejects, e.g. 2 to 6 sets max 6, core 6, max 6, and 6 to 2
                // keeps max 6, sets core 2, then max 2.
                executor.maximumPoolSize = maxOf(this, executor.maximumPoolSize)
                executor.corePoolSize = this
                executor.maximumPoolSize = this
            }
        } }
    }

    /**
     * Writes downloadManagers, so it is called only from getOrCreateDownloadManager while that
     * monitor is held.
     */
    private fun startDownloadManager(
        offlineContent: OfflineContent,
        context: Context,
        userAgent: String,
        warningCallback: WarningCallback
    ) {
        val databaseProvider = CacheDatabaseProvider(context = context)
        // The cache lives in dataFile(offlineContent) and is shared through CacheFolderRegistry,
        // while the manager is keyed by getContentPath.
        val contentDirectory = dataFile(offlineContent)

        val cache = CacheFolderRegistry.getOrCreateCache(contentDirectory, context)
        val dataSourceFactory = TransferListenerHttpDataSourceFactory(
            null,
            HttpDataSourceFactoryProvider.create(warningCallback),
            UserAgentHttpDataSourceFactory.create(userAgent = userAgent)
        )

        // Every manager passes the same executor to its downloader factory, so the pool is shared
        // across all contents.
        val downloadManager = createDownloadManager(
            context = context,
            downloadIndex = EscapingDownloadIndex(
                databaseProvider = databaseProvider,
                escapedDirectory = getContentPath(offlineContent)
            ),
            downloaderFactory = BitmovinDownloaderFactory(
                offlineContent = offlineContent,
                cache = cache,
                upstreamFactory = dataSourceFactory,
                executor = executor
            ),
            stateFilePath = stateFile(offlineContent),
            containerNameStateFilePath = ctnFile(offlineContent),
            waitingContainerNameStateFilePath = wctnFile(offlineContent),
        )
        downloadManagers[getContentDirectory(offlineContent)] = downloadManager
        // Every listener registered so far, including this registry, is attached to the new
        // manager.
        synchronized(downloadListeners) {
            downloadListeners.forEach { downloadManager.addListener(it) }
        }
    }

    fun setPaused(value: Boolean) {
        paused = value
    }

    val currentDownloads2: List<Download>
        get() = synchronized(downloadManagers) {
            // Concatenates each manager's current downloads; the order follows HashMap iteration
            // and is unspecified.
            downloadManagers.flatMap { it.value.currentDownloads }
        }

    fun hasCurrentDownloads(): Boolean =
        synchronized(downloadManagers) {
            downloadManagers.any { it.value.currentDownloads.isNotEmpty() }
        }

    val notMetRequirements: Int
        get() = synchronized(downloadManagers) {
            // Bitwise OR of every manager's unmet flags, e.g. one missing 1 and another missing 2
            // gives 3; 0 when no managers exist.
            downloadManagers.values.fold(0) { acc, current -> acc or current.notMetRequirements }
        }

    val isIdle2: Boolean
        get() = synchronized(downloadManagers) {
            // Also true when no manager exists.
            downloadManagers.all { it.value.isIdle }
        }

    val isWaitingForRequirements2: Boolean
        get() = synchronized(downloadManagers) {
            // False when no manager exists.
            downloadManagers.any { it.value.isWaitingForRequirements }
        }

    fun startAll() {
        synchronized(downloadManagers) {
            // The monitor is held throughout, so no manager is added midway.
            downloadManagers.forEach { it.value.scheduleTaskSync() }
        }
    }

    fun stopAll() {
        synchronized(downloadManagers) {
            downloadManagers.forEach { it.value.flushState() }
        }
    }
}
