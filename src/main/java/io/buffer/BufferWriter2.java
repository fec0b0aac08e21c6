package io.buffer;

import okio.Buffer;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferWriter2 extends RawSink, WritableByteChannel
{
	/**
	 * Every write method returns BufferWriter2, so calls can be chained.
	 */
	Buffer getBuffer();

	BufferWriter2 writeByteString(BufferSnapshot byteString);

	/**
	 * The range comes before the string here, unlike the usual string-first order. Keep callers in
	 * this order.
	 */
	BufferWriter2 writeStringRange(int beginIndex, int endIndex, String string);

	BufferWriter2 writeUtf8(String string);

	BufferWriter2 write(byte[] source);

	BufferWriter2 writeByteRange(int offset, int byteCount, byte[] source);

	BufferWriter2 writeByte(int b);

	BufferWriter2 writeShort(int s);

	BufferWriter2 writeInt(int i);

	BufferWriter2 writeLong(long l);

	BufferWriter2 writeDecimalLong(long l);

	OutputStream outputStream();

	/**
	 * Redeclared without IOException, the same as RawSink.flush.
	 */
	@Override void flush();
}
