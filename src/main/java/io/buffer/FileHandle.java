/*
 * Wraps a RandomAccessFile with a lock-guarded closed flag and a count of opened source and sink
 * objects. Each operation checks that state under the ReentrantLock, releases it, then does the
 * file I/O inside synchronized(this), so the state check and the I/O run under different locks.
 * close always marks the handle closed, but closes the file only when the count is zero at that
 * moment.
 */
package io.buffer;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable
{
	public final boolean readWrite;
	/**
	 * Raised under lock by each newSource or newSourceAt call.
	 */
	public int openCount;
	public final ReentrantLock lock;
	public final RandomAccessFile file;
	/**
	 * Once close sets this, newSource, newSourceAt, size and flush all throw
	 * IllegalStateException.
	 */
	public boolean closed;

	public FileHandle(boolean readWrite, RandomAccessFile file)
	{
		this.readWrite = readWrite;
		lock = new ReentrantLock();
		this.file = file;
	}

	/**
	 * Rejects a handle built with readWrite false, then counts one more opener and returns an
	 * AccessState at position 0. newSourceAt skips the readWrite check and starts at the given
	 * position.
	 */
	public static AccessState newSource(FileHandle handle)
	{
		if(!handle.readWrite) throw new IllegalStateException("file handle is read-only".toString());
		final ReentrantLock lock = handle.lock;
		lock.lock();
		try
		{
			if(!handle.closed)
			{
				handle.openCount++;
			}
			else throw new IllegalStateException("closed".toString());
		}
		finally
		{
			lock.unlock();
		}
		return new AccessState(handle, 0L);
	}

	@Override
	public final void close()
	{
		try
		{
			int tryHard;
			final ReentrantLock lock = this.lock;
			lock.lock();
			try
			{
				if(closed)
				{
					return;
				}
				closed = true;
				tryHard = openCount;
			}
			finally
			{
				lock.unlock();
			}
			// With openCount at, say, 2 the method returns here and the file stays open; only a
			// count of 0 reaches file.close().
			if(tryHard != 0) return;
			synchronized(this)
			{
				file.close();
			}
		}
		catch(Throwable thrown)
		{
			// An IOException from file.close leaves as itself, not wrapped, though close declares
			// no checked exception.
			throw sneakyThrow(thrown);
		}
	}

	public final FileSink newSourceAt(long position)
	{
		ReentrantLock lock = this.lock;
		lock.lock();
		try
		{
			if(!closed)
			{
				openCount++;
			}
			else throw new IllegalStateException("closed".toString());
		}
		finally
		{
			lock.unlock();
		}
		return new FileSink(this, position);
	}

	public final long size() throws IOException
	{
		final Lock lock = this.lock;
		lock.lock();
		try
		{
			if(closed) throw new IllegalStateException("closed".toString());
		}
		finally
		{
			lock.unlock();
		}
		synchronized(this)
		{
			return file.length();
		}
	}

	public final void flush()
	{
		try
		{
			if(!readWrite)
			{
				throw new IllegalStateException("file handle is read-only".toString());
			}
			ReentrantLock lock = this.lock;
			lock.lock();
			try
			{
				if(closed)
					throw new IllegalStateException("closed".toString());
			}
			finally
			{
				lock.unlock();
			}
			synchronized(this)
			{
				// FileDescriptor.sync forces buffered data down to the device; a checked failure
				// leaves through sneakyThrow unchanged.
				this.file.getFD().sync();
			}
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/** Rethrows any throwable, checked or not, without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
