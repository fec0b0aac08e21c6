/*
 * Declares a reader contract over a Buffer: fixed-width reads of bytes, shorts, ints and longs
 * with Le variants, string and snapshot reads, searching, selection against a ByteStringList,
 * skipping and a stream view. Extending both RawSource and ReadableByteChannel, it requires
 * implementers to serve the read(Buffer, long) form as well as the NIO channel read.
 */
package io.buffer;

import okio.Buffer;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferReader extends RawSource, ReadableByteChannel
{
	Buffer getBuffer();

	boolean exhausted();

	/**
	 * require declares EOFException, while request reports through its boolean result and declares
	 * nothing.
	 */
	void require(long byteCount) throws EOFException;

	boolean request(long byteCount);

	byte readByte() throws EOFException;

	int readInt() throws EOFException;

	short readShort() throws EOFException;

	long readLong() throws EOFException;

	int readIntLe() throws EOFException;

	long readLongLe() throws EOFException;

	long readAll(BufferWriter sink);

	BufferSnapshot readByteString(long byteCount) throws EOFException;

	String readString(Charset charset);

	String readUtf8(long byteCount) throws EOFException;

	String readUtf8Line() throws EOFException;

	long indexOf(BufferSnapshot bytes);

	long indexOfElement(BufferSnapshot targetBytes);

	boolean startsWith(BufferSnapshot bytes);

	InputStream inputStream();

	int select(ByteStringList options);

	void skip(long byteCount);
}
