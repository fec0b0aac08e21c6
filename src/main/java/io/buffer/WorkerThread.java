package io.buffer;

import java.util.concurrent.locks.ReentrantLock;

import app.compat.ByteStrings;

/**
 * Mode 0 drains the pending queue until it is empty; any other mode runs the given runnable
 * at a lowered priority.
 */
public final class WorkerThread extends Thread
{
    /**
     * Fixed by the constructor. The Runnable constructor sets 1 and the name-only constructor sets
     * 0, so which constructor is used decides how run behaves.
     */
    public final int mode;
    public WorkerThread(Runnable r)
    {
        super(r);
        mode = 1;
    }

    /**
     * Constructs a new instance of this thread with a thread name. The thread will not be started
     * automatically.
     *
     * @param threadName thread name.
     */
    public WorkerThread(String threadName)
    {
        super(threadName);
        mode = 0;
    }

    @Override
    public final void run()
    {
        switch(mode)
        {
            // Any mode other than 0 runs the Runnable passed to the constructor.
            default:
            {
                // Just above background priority.
                android.os.Process.setThreadPriority(9);
                // Thread.run calls the Runnable given to super, after the priority change above
                // has taken effect on this thread.
                super.run();
                break;
            }
            // A thread built from a name has no Runnable, so this loop is its only work.
            case 0:
            {
                // Waits for the next entry under the lock and expires it outside the lock;
                // stops once the queue is empty.
                while(true)
                {
                    // An InterruptedException from awaitNext does not end the thread. The outer
                    // loop catches it and starts waiting again.
                    try
                    {
                        while(true)
                        {
                            ReentrantLock lock = SegmentPool.lock;
                            SegmentPool segmentPool;
                            // The lock is released in finally, so an interrupt or any other
                            // exception never leaves it held.
                            lock.lock();
                            try
                            {
                                segmentPool = ByteStrings.awaitNext();
                                // The thread exits only when awaitNext returns the same object as
                                // SegmentPool.head. Clearing head before returning keeps the check
                                // and the reset under one lock hold.
                                if(segmentPool == SegmentPool.head)
                                {
                                    SegmentPool.head = null;
                                    return;
                                }
                            }
                            finally
                            {
                                lock.unlock();
                            }
                            // A null result is skipped and the wait repeats.
                            if(segmentPool != null)
                            {
                                // expire runs after unlock, so the lock is held only while an
                                // entry is picked, not while it is expired.
                                segmentPool.expire();
                            }
                        }
                    }
                    catch(InterruptedException ignored)
                    {
                    }
                }
            }
        }
    }
}
