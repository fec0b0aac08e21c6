/*
 * Static helpers for one HttpURLConnection exchange: addHeaders sets request headers, writeBody
 * sends a UTF-8 text body, isSuccessCode tests the status and readText decodes a response stream
 * as UTF-8. Each public method only forwards to a private implementation. Headers must be set
 * before writeBody, because getOutputStream connects and HttpURLConnection refuses new request
 * properties once connected. Both stream helpers close their stream through
 * CloseableKt.closeFinally on success and on failure.
 */
package com.bitmovin.player.core.playback;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;
import kotlin.io.CloseableKt;
import kotlin.io.ByteStreamsKt;
import kotlin.text.Charsets;

public abstract class HttpUtil {
    public static final String readText(InputStream inputStream) throws IOException {
        return readTextBody(inputStream);
    }

    /**
     * Turns the stream into a String. The stream is always handed to CloseableKt.closeFinally: with
     * the failure on the error path, with null otherwise.
     */
    private static final String readTextBody(InputStream inputStream) throws IOException {
        String text;
        try {
            text = new String(ByteStreamsKt.readBytes(inputStream), Charsets.UTF_8);
        } catch (Throwable e) {
            // close the stream, passing the failure along, then rethrow it
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(inputStream, e);
            }
        }
        CloseableKt.closeFinally(inputStream, null);
        return text;
    }

    public static final void addHeaders(HttpURLConnection connection, MimeType mimeType, Map map) {
        addHeadersImpl(connection, mimeType, map);
    }

    private static final void addHeadersImpl(HttpURLConnection connection, MimeType mimeType, Map map) {
        // Keys and values are cast to String, so a map holding other types fails with
        // ClassCastException; with an empty map, Content-Type is the only header set here.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
        // Set after the map entries, so this value replaces any Content-Type the map supplied.
        connection.setRequestProperty("Content-Type", mimeType.getMimeType());
    }

    public static final void writeBody(HttpURLConnection connection, String text) throws IOException {
        writeBodyImpl(connection, text);
    }

    private static final void writeBodyImpl(HttpURLConnection connection, String text) throws IOException {
        OutputStream outputStream = connection.getOutputStream();
        try {
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            try {
                writer.write(text);
                // Pushes buffered characters into the connection stream before the writer and the
                // stream are passed to CloseableKt.closeFinally.
                writer.flush();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(writer, e);
                }
            }
            // The writer is closed before the raw stream; closing the BufferedWriter also closes
            // the OutputStreamWriter and the stream beneath it, so the later close of outputStream
            // finds it already closed.
            CloseableKt.closeFinally(writer, null);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(outputStream, e);
            }
        }
        CloseableKt.closeFinally(outputStream, null);
    }

    public static final boolean isSuccessCode(int statusCode) {
        return isSuccessCodeImpl(statusCode);
    }

    private static final boolean isSuccessCodeImpl(int statusCode) {
        // Only 2xx counts: 200 and 299 give true, 199 and 300 give false.
        return 200 <= statusCode && statusCode < 300;
    }
}
