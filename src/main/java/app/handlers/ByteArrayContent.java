package app.handlers;

public final class ByteArrayContent extends io.ktor.http.content.OutgoingContent.ByteArrayContent {

    public final io.ktor.http.ContentType contentType;

    public final Object bytes;

    public final long contentLength;

    public ByteArrayContent(io.ktor.http.ContentType contentType, Object bytes) {
        this.bytes = bytes;
        // A null content type is replaced by ContentType.Application.OctetStream before it is stored.
        if (contentType == null) {
            contentType = io.ktor.http.ContentType.Application.INSTANCE.getOctetStream();
        }
        this.contentType = contentType;
        // bytes must be a byte[], else ClassCastException; 12 bytes give length 12.
        this.contentLength = ((byte[]) bytes).length;
    }

    @Override
    public final Long getContentLength() {
        return Long.valueOf(this.contentLength);
    }

    @Override
    public final io.ktor.http.ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] bytes() {
        return (byte[]) this.bytes;
    }
}
