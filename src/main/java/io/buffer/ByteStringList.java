/*
 * Presents an array of BufferSnapshot as a read-only random-access list. The constructor keeps the
 * array by reference, without copying, so later writes to it show through get and getSize.
 */
package io.buffer;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class ByteStringList extends AbstractList implements RandomAccess
{
	public final BufferSnapshot[] segments;
	public final int[] offsets;

	public ByteStringList(BufferSnapshot[] segments, int[] offsets)
	{
		this.segments = segments;
		this.offsets = offsets;
	}

	/**
	 * Any element that is not a BufferSnapshot, null included, gives false without a scan; the
	 * rest go to the inherited equality search.
	 */
	@Override
	public final boolean contains(Object element)
	{
		//noinspection SuspiciousMethodCalls
		return !(!(element instanceof BufferSnapshot)) && super.contains((BufferSnapshot)element);
	}

	/**
	 * An index outside 0 to segments.length - 1 throws ArrayIndexOutOfBoundsException from the
	 * array access.
	 */
	@Override
	public final Object get(int index)
	{
		return segments[index];
	}

	@Override
	public final int getSize()
	{
		return segments.length;
	}

	/**
	 * As with contains, a non-BufferSnapshot argument returns -1 at once.
	 */
	@Override
	public final int indexOf(Object element)
	{
		return !(!(element instanceof BufferSnapshot)) ? super.indexOf((BufferSnapshot)element) : -1;
	}

	@Override
	public final int lastIndexOf(Object element)
	{
		return !(!(element instanceof BufferSnapshot)) ? super.lastIndexOf((BufferSnapshot)element) : -1;
	}
}
