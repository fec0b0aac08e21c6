/*
 * Holds a download state and two integer counters in memory and mirrors each one to its own file
 * store, loading all three at construction. Each writer updates the in-memory value first and then
 * saves it. An IOException from a save is printed and swallowed, so the memory value can be ahead
 * of its file. Each counter has its own lock, while setState and reload take no lock.
 */
package com.bitmovin.player.core.condition

import android.util.Log
import com.bitmovin.player.core.storage.DownloadState
import com.bitmovin.player.core.storage.IntegerFileStore
import com.bitmovin.player.core.storage.OfflineStateStore
import java.io.File
import java.io.IOException

/**
 * Keeps the offline download state and the completed task counters, each persisted to its own file.
 */
internal class DownloadStateManager(
    completedTasksFile: File,
    completedTaskWeightFile: File,
    offlineStateFile: File
) {
    /**
     * Separate locks let task and weight updates run at the same time; each lock only keeps the
     * read-modify-write and the save of its own value together.
     */
    private val completedTasksLock = Any()
    private val completedWeightLock = Any()

    private val offlineStateStore: OfflineStateStore = OfflineStateStore(offlineStateFile)

    private val completedTasksStore: IntegerFileStore = IntegerFileStore(completedTasksFile)
    private val completedWeightStore: IntegerFileStore = IntegerFileStore(completedTaskWeightFile)

    /**
     * Set from the store at construction and changed afterwards only by setState and reload.
     */
    internal var state: DownloadState = offlineStateStore.load()
        private set

    var completedTasks: Int = completedTasksStore.load()
        private set

    var completedWeight: Int = completedWeightStore.load()
        private set

    /**
     * Holds the weight lock across the add and the save, so concurrent calls neither lose an
     * addition nor save their totals out of order; Int addition wraps on overflow.
     */
    fun addWeight(weight: Int) {
        synchronized(completedWeightLock) {
            completedWeight += weight

            persistCompletedCount()
        }
    }

    /**
     * The field is assigned before the save, so a failed save leaves the new state in memory while
     * the file keeps the previous one.
     */
    fun setState(state: DownloadState) {
        this.state = state

        try {
            offlineStateStore.save(state)
        } catch (e: IOException) {
            Log.d("Bitmovin", "Could not store download manager state")
            e.printStackTrace()
        }
    }

    /**
     * Saves the weight total, not the task count; it is called with completedWeightLock held.
     */
    private fun persistCompletedCount() {
        try {
            completedWeightStore.save(completedWeight)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Called with completedTasksLock held, so the saved value matches the increment just made.
     */
    private fun persistCompletedTasks() {
        try {
            completedTasksStore.save(completedTasks)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun incrementCompletedTasks() {
        synchronized(completedTasksLock) {
            completedTasks++
            persistCompletedTasks()
        }
    }

    /**
     * Each store is reset before it is loaded, so the new values are whatever the stores return
     * after a reset; neither counter lock is taken here.
     */
    fun reload() {
        offlineStateStore.reset()
        completedTasksStore.reset()
        completedWeightStore.reset()

        state = offlineStateStore.load()
        completedTasks = completedTasksStore.load()
        completedWeight = completedWeightStore.load()
    }
}
