/*
 * Carries four untyped arguments and a kind chosen at construction; run casts them to the types
 * that kind needs. Kind 0 updates a PlayerViewModel's program markers for one EPG entry. Kinds 1
 * to 4 and the default forward the arguments unchanged to static helpers of the transport
 * scheduler, the media preload manager, the WorkManager schedulers and the crash UserMetadata
 * store. A kind that gets arguments of other types fails with ClassCastException when run is
 * called.
 */
package app.player2;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.common.base.Predicate;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.List;
import java.util.Map;

import app.compat.ServiceLocator;
import app.player.PlayerController;
import app.reflect2.AppPreferences;

import uy.com.tordevel.cds.models.CdsContent;
import uy.com.tordevel.cds.models.CdsEpg;

/** Runnable shared by several call sites; kind selects which action runs with the four arguments. */
public final class DelayedAction implements Runnable {
    /**
     * Values 0 to 4 pick their own branch; any other value goes to the UserMetadata branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DelayedAction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 expects a PlayerViewModel, the CdsContent the entry belongs to, a CdsEpg
                // and a PlayerController, in that order.
                PlayerViewModel viewModel = (PlayerViewModel) this.first;

                // Adds a program marker for the EPG entry while the same content is still loaded.
                if (viewModel.content != null && viewModel.content.getId() == ((CdsContent) this.second).getId()) {
                    Long startTime = viewModel.getContentSetup().getTimeShiftStart$app_prodGmsRelease();
                    CdsEpg epg = (CdsEpg) this.third;
                    long epgTime = AppPreferences.getEpgTime(epg);
                    Long overrideTime = viewModel.markerOverride;
                    // An EPG time equal to markerOverride means this entry was already marked, so
                    // no second marker is added for it.
                    boolean sameTime = overrideTime != null && epgTime == overrideTime;
                    boolean epochMarkers = viewModel.getContentSetup().usesEpochProgramMarkers(viewModel.epochMarkers);
                    PlayerController controller = (PlayerController) this.fourth;

                    // A null time-shift start also skips the new marker, but the timeline marker
                    // below is still refreshed.
                    if (startTime != null && !sameTime) {
                        long offset;
                        // Epoch markers use the EPG time as is. Otherwise the offset is relative
                        // to the time-shift start, e.g. epgTime 5000 and start 3000 give 2000,
                        // with the difference passed through coerceAtLeast with a floor of 0.
                        if (epochMarkers) {
                            offset = epgTime;
                        } else {
                            offset = ServiceLocator.coerceAtLeast(epgTime - startTime, 0L);
                        }
                        ProgramMarker marker = new ProgramMarker(offset, epg.getEpgName());
                        viewModel.markers.add(marker);
                        // Recorded before the post, so a repeat with the same EPG time fails the
                        // sameTime check.
                        viewModel.markerOverride = epgTime;
                        // OffsetBounds runs later on the view model's handler with the controller,
                        // mode 0 and the new marker.
                        viewModel.handler.post(new OffsetBounds(controller, 0, viewModel, marker));
                    }

                    // Runs whether or not a marker was added in this call.
                    viewModel.addTimelineMarker(controller);
                } else {
                    // Reached when the view model's content is null or its id differs from the
                    // entry's content.
                    viewModel.reset();
                }
                break;
            case 1:
                TransportScheduleCallback callback = (TransportScheduleCallback) this.third;
                EventInternal event = (EventInternal) this.fourth;
                // Kind 1 needs a DefaultScheduler, a TransportContext, a callback and an event.
                DefaultScheduler.b((DefaultScheduler) this.first, (TransportContext) this.second, callback, event);
                break;
            case 2:
                Predicate predicate2 = (Predicate) this.third;
                PreloadException exception2 = (PreloadException) this.fourth;
                // Kinds 2 and 3 differ only in passing a MediaItem to helper i or a MediaSource to
                // helper j.
                BasePreloadManager.i((BasePreloadManager) this.first, (MediaItem) this.second, predicate2, exception2);
                break;
            case 3:
                Predicate predicate = (Predicate) this.third;
                PreloadException exception = (PreloadException) this.fourth;
                BasePreloadManager.j((BasePreloadManager) this.first, (MediaSource) this.second, predicate, exception);
                break;
            case 4:
                Configuration configuration = (Configuration) this.third;
                WorkDatabase database = (WorkDatabase) this.fourth;
                // Kind 4 needs a List, a WorkGenerationalId, a Configuration and a WorkDatabase.
                Schedulers.b((List) this.first, (WorkGenerationalId) this.second, configuration, database);
                break;
            default:
                // Any kind above 4 lands here; the arguments must be UserMetadata, String, Map and
                // List.
                Map map = (Map) this.third;
                List list = (List) this.fourth;
                UserMetadata.c((UserMetadata) this.first, (String) this.second, map, list);
                break;
        }
    }
}
