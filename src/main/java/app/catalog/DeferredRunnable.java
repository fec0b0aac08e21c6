package app.catalog;

import com.bitmovin.player.core.cast.L;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class DeferredRunnable implements Runnable {
    public final int taskId;

    public DeferredRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Task 0 re-enables DebouncedClickListener clicks, and ids 1 to 4 each call one static
        // hook. Any other id, including an unknown one, falls through to the CrashlyticsWorker
        // call.
        switch (this.taskId) {
            case 0:
                DebouncedClickListener.enabled = true;
                return;
            case 1:
                L.c();
                return;
            case 2:
                com.bitmovin.player.ui.web.a.e.m();
                return;
            case 3:
                com.bitmovin.player.ui.web.a.m_2.c();
                return;
            case 4:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            default:
                CrashlyticsWorker.c();
                return;
        }
    }
}
