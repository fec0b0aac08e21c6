/*
 * Holds a SurfaceSyncGroup across a draw. scheduleSync posts a task to the main looper that
 * creates a group around the SurfaceView's root surface control and runs the invalidation.
 * completeSync later marks that group ready and clears it. Calling completeSync before the posted
 * task has run, or when the root surface control was null, finds no group and does nothing.
 */
package com.bitmovin.player.ui.web.host

import android.os.Handler
import android.view.SurfaceControl
import android.view.SurfaceView
import android.window.SurfaceSyncGroup
import com.google.common.base.Preconditions

/**
 * Helper class to synchronize Surface operations on Android 14.
 */
internal class SurfaceSyncHelper {

    private var syncGroup: SurfaceSyncGroup? = null

    fun scheduleSync(
        mainLooperHandler: Handler,
        surfaceView: SurfaceView,
        invalidate: () -> Unit,
    ) {
        mainLooperHandler.post {
            attachSyncGroup(invalidate, surfaceView)
        }
    }

    fun completeSync() {
        syncGroup?.markSyncReady()
        syncGroup = null
    }

    private fun attachSyncGroup(invalidate: () -> Unit, surfaceView: SurfaceView) {
        val rootSurfaceControl = surfaceView.rootSurfaceControl ?: return

        val group = SurfaceSyncGroup("SurfaceSyncHelper")
        syncGroup = group
        // checkState throws IllegalStateException if the root surface control cannot be added to
        // the new group.
        Preconditions.checkState(group.add(rootSurfaceControl) {})

        invalidate()

        // Apply an empty transaction on the next draw of the root surface.
        rootSurfaceControl.applyTransactionOnDraw(SurfaceControl.Transaction())
    }
}
