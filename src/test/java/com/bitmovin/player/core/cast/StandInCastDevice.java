/*
 * Builds Cast framework objects (a CastContext, a SessionManager, a CastSession and a
 * RemoteMediaClient) with allocateInstance, so no constructor body runs, and then fills the fields
 * the player reads by reflection. Tests drive it by hand: startSession, failSession and endSession
 * call each registered SessionManagerListener in turn, reportStatus stores a status and notifies
 * the client callbacks, and holdQueue fills the MediaQueue. Receiver logs each command as a
 * readable string in commands. Every command returns a Done whose result callback runs at once.
 * install swaps static fields in and returns the old values, which uninstall writes back.
 */
package com.bitmovin.player.core.cast;

import android.content.Context;
import com.bitmovin.player.casting.BitmovinCastManager;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

/**
 * A plain stand-in cast device for the tests (Robolectric has no Play services, whose Cast module builds the real
 * context, sessions and media client): a session manager that starts and ends one session, and a receiver that
 * reports the media status it is given and records the commands it is sent. The framework's classes are made
 * without their constructors (which would reach for Play services); only the members the player calls are answered.
 */
final class StandInCastDevice {
    /**
     * Allocated rather than constructed, so their fields start as null or false until the
     * constructor fills them.
     */
    final Sessions sessions = allocate(Sessions.class);
    final DeviceSession session = allocate(DeviceSession.class);
    final Receiver receiver = allocate(Receiver.class);
    final CastContext castContext = allocate(CastContext.class);

    /**
     * Links the pieces: the session returns receiver, and castContext is given sessions through
     * its field zzg.
     */
    StandInCastDevice() {
        sessions.listeners = new ArrayList<>();
        session.receiver = receiver;
        receiver.commands = new ArrayList<>();
        receiver.callbacks = new ArrayList<>();
        receiver.queue = allocate(MediaQueue.class);
        // An empty queue: no item ids, no callbacks yet.
        setField(MediaQueue.class, receiver.queue, "zzb", new ArrayList<Integer>());
        setField(MediaQueue.class, receiver.queue, "zzn", new java.util.HashSet<>());
        setField(CastContext.class, castContext, "zzg", sessions);
        // The session manager's link to the Cast service, which takes the cast state listeners: it answers nothing.
        Class<?> service = classNamed("com.google.android.gms.cast.framework.zzay");
        // Every call on this proxy returns null, which works for void and object results but would
        // throw NullPointerException for a primitive result.
        setField(SessionManager.class, sessions, "zzb", java.lang.reflect.Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> null));
    }

    /**
     * The values the static fields held before install, written back by uninstall.
     */
    private Object sharedContext;
    private Object castManager;
    private Object castAvailable;

    /**
     * The device is this app's Cast framework, as on a device with Play services: the framework's shared context is
     * this device's, the app has initialised BitmovinCastManager (as VeraApplication does) and the player's cast
     * availability is asked again. {@link #uninstall} puts back what was there.
     */
    void install(Context context) {
        // staticField writes the new value and returns the old one, so saving and swapping happen
        // in one step.
        sharedContext = staticField(CastContext.class, "zzd", castContext);
        castManager = staticField(BitmovinCastManager.class, "instance", null);
        castAvailable = staticField(CastAvailability.class, "castAvailableCache", null);
        BitmovinCastManager.initialize("stand-in-receiver", null);
        BitmovinCastManager.getInstance().updateContext(context);
    }

    void uninstall() {
        // Writes back the saved values; if install was never called, this writes nulls.
        staticField(CastContext.class, "zzd", sharedContext);
        staticField(BitmovinCastManager.class, "instance", castManager);
        staticField(CastAvailability.class, "castAvailableCache", castAvailable);
    }

    /** The user picked this device: the session starts, then connects. */
    void startSession() {
        // Iterates over a copy, so a listener that adds or removes listeners during its callback
        // does not break the loop.
        for (SessionManagerListener<Session> listener : new ArrayList<>(sessions.listeners)) listener.onSessionStarting(session);
        // Set between the two callbacks, so onSessionStarted sees a connected current session and
        // onSessionStarting does not.
        session.connected = true;
        sessions.current = session;
        for (SessionManagerListener<Session> listener : new ArrayList<>(sessions.listeners)) listener.onSessionStarted(session, "session-1");
    }

    /** The device could not be reached: the start fails. */
    void failSession() {
        for (SessionManagerListener<Session> listener : new ArrayList<>(sessions.listeners)) listener.onSessionStarting(session);
        // The session is never marked connected or current on this path.
        for (SessionManagerListener<Session> listener : new ArrayList<>(sessions.listeners)) listener.onSessionStartFailed(session, 2100);
    }

    void endSession() {
        for (SessionManagerListener<Session> listener : new ArrayList<>(sessions.listeners)) listener.onSessionEnding(session);
        // Cleared between the two callbacks, so only onSessionEnding still sees a connected
        // current session.
        session.connected = false;
        sessions.current = null;
        for (SessionManagerListener<Session> listener : new ArrayList<>(sessions.listeners)) listener.onSessionEnded(session, 0);
    }

    /** The receiver's queue holds these items already (a session that another sender had started). */
    void holdQueue(MediaQueueItem... items) {
        List<Integer> itemIds = new ArrayList<>();
        // The cache holds 20 entries, so with more than 20 items the oldest drop out of the cache
        // while itemIds keeps them all.
        android.util.LruCache<Integer, MediaQueueItem> cached = new android.util.LruCache<>(20);
        for (MediaQueueItem item : items) {
            itemIds.add(item.getItemId());
            cached.put(item.getItemId(), item);
        }
        // Replaces the id list and the zzd cache together; the zzn set from the constructor stays
        // as it is.
        setField(MediaQueue.class, receiver.queue, "zzb", itemIds);
        setField(MediaQueue.class, receiver.queue, "zzd", cached);
    }

    /** The receiver reports a new media status to the callbacks registered on it. */
    void reportStatus(MediaStatus status) {
        // Stored before notifying, so a callback that calls getMediaStatus sees the new status.
        receiver.status = status;
        for (RemoteMediaClient.Callback callback : new ArrayList<>(receiver.callbacks)) callback.onStatusUpdated();
    }

    /**
     * Listeners are kept in a plain list: adding the same listener twice makes it called twice,
     * and a remove drops only one copy.
     */
    static final class Sessions extends SessionManager {
        List<SessionManagerListener<Session>> listeners;
        Session current;

        private Sessions() {
            // Only allocate creates this class, so this constructor body never runs.
            super(null, null);
        }

        @Override
        public Session getCurrentSession() {
            return current;
        }

        @Override
        public void addSessionManagerListener(SessionManagerListener<Session> listener) {
            listeners.add(listener);
        }

        @Override
        public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
            listeners.remove(listener);
        }
    }

    static final class DeviceSession extends CastSession {
        Receiver receiver;
        boolean connected;

        private DeviceSession() {
            super(null, null, null, null, null, null);
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            // Always false, so a session is either connected or not, with no connecting phase in
            // between.
            return false;
        }

        @Override
        public CastDevice getCastDevice() {
            return null;
        }

        @Override
        public RemoteMediaClient getRemoteMediaClient() {
            // The same Receiver is returned for the whole life of the device.
            return receiver;
        }
    }

    static final class Receiver extends RemoteMediaClient {
        List<String> commands;
        List<RemoteMediaClient.Callback> callbacks;
        MediaStatus status;
        MediaQueue queue;

        private Receiver() {
            super(null);
        }

        @Override
        public MediaStatus getMediaStatus() {
            return status;
        }

        @Override
        public void registerCallback(RemoteMediaClient.Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void unregisterCallback(RemoteMediaClient.Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean addProgressListener(RemoteMediaClient.ProgressListener listener, long periodMs) {
            // Listeners are accepted and discarded: true is returned, but none is ever called.
            return true;
        }

        @Override
        public void removeProgressListener(RemoteMediaClient.ProgressListener listener) {
        }

        @Override
        public MediaQueue getMediaQueue() {
            return queue;
        }

        /** Records the queue it is given: each item's content id, where it starts, and whether it plays. */
        @Override
        public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
            List<String> contentIds = new ArrayList<>();
            for (MediaQueueItem item : request.getQueueData().getItems()) contentIds.add(item.getMedia().getContentId());
            // For items [a, b], start index 0, current time 7000 and autoplay true, this logs
            // "load [a, b] from item 0 at 7000 ms, playing"; a null or false autoplay adds no
            // suffix.
            commands.add("load " + contentIds + " from item " + request.getQueueData().getStartIndex() + " at "
                    + request.getCurrentTime() + " ms" + (Boolean.TRUE.equals(request.getAutoplay()) ? ", playing" : ""));
            return new Done();
        }

        @Override
        public PendingResult<MediaChannelResult> queueJumpToItem(int itemId, long playPosition, JSONObject customData) {
            // For example, item 12 at 12000 logs "jump to item 12 at 12000 ms"; customData is
            // ignored.
            commands.add("jump to item " + itemId + " at " + playPosition + " ms");
            return new Done();
        }

        @Override
        public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
            // Only the position is logged; the other seek options are not.
            commands.add("seek to " + options.getPosition() + " ms");
            return new Done();
        }

        @Override
        public boolean isPlaying() {
            // False until a status is reported, so a fresh receiver is neither playing nor paused.
            return status != null && status.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
        }

        @Override
        public boolean isPaused() {
            return status != null && status.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
        }

        @Override
        public PendingResult<MediaChannelResult> play() {
            commands.add("play");
            return new Done();
        }

        @Override
        public PendingResult<MediaChannelResult> pause() {
            commands.add("pause");
            return new Done();
        }
    }

    /** A command the receiver has carried out: its callback runs at once. */
    static final class Done extends PendingResult<RemoteMediaClient.MediaChannelResult> implements RemoteMediaClient.MediaChannelResult {
        @Override
        public RemoteMediaClient.MediaChannelResult await() {
            return this;
        }

        @Override
        public RemoteMediaClient.MediaChannelResult await(long time, TimeUnit unit) {
            return this;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void setResultCallback(ResultCallback<? super RemoteMediaClient.MediaChannelResult> callback) {
            // The callback runs inside setResultCallback on the caller's thread, before the call
            // returns; the timed overload ignores its timeout.
            callback.onResult(this);
        }

        @Override
        public void setResultCallback(ResultCallback<? super RemoteMediaClient.MediaChannelResult> callback, long time, TimeUnit unit) {
            callback.onResult(this);
        }

        @Override
        public Status getStatus() {
            return new Status(0);
        }

        @Override
        public MediaError getMediaError() {
            return null;
        }

        @Override
        public JSONObject getCustomData() {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T allocate(Class<T> type) {
        try {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns a missing class into an IllegalStateException, so the constructor fails at once.
     */
    private static Class<?> classNamed(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a static field; returns its value before. */
    private static Object staticField(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Object before = field.get(null);
            field.set(null, value);
            return before;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Class<?> owner, Object target, String name, Object value) {
        try {
            // The field is looked up on owner rather than on the target's class, so fields
            // declared on a superclass such as SessionManager can be set on a subclass instance.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
