/*
 * Declares a byte sink that exposes its okio Buffer and also serves as a WritableByteChannel and,
 * through outputStream, an OutputStream.
 */
package io.buffer;

import okio.Buffer;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferWriter extends RawSink, WritableByteChannel
{
	/**
	 * Every write method returns BufferWriter, so calls can be chained.
	 */
	Buffer getBuffer();

	BufferWriter writeByteString(BufferSnapshot byteString);

	/**
	 * The index pair comes before the string, unlike okio's writeUtf8(string, beginIndex,
	 * endIndex).
	 */
	BufferWriter writeStringRange(int beginIndex, int endIndex, String string);

	BufferWriter writeUtf8(String string);

	BufferWriter write(byte[] source);

	BufferWriter writeByteRange(int offset, int byteCount, byte[] source);

	BufferWriter writeByte(int b);

	BufferWriter writeShort(int s);

	BufferWriter writeInt(int i);

	BufferWriter writeLong(long l);

	BufferWriter writeDecimalLong(long l);

	OutputStream outputStream();

	@Override void flush();
}
