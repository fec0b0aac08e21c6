package app.handlers;

public final class ByteArrayContent extends q1.c {

    public final n1.f contentType;

    public final Object bytes;

    public final long contentLength;

    public ByteArrayContent(n1.f contentType, Object obj) {
        this.bytes = obj;
        // A null content type is replaced by n1.c.b before it is stored.
        if (contentType == null) {
            contentType = n1.c.a;
            contentType = n1.c.b;
        }
        this.contentType = contentType;
        // obj must be a byte[], else ClassCastException; 12 bytes give length 12.
        this.contentLength = ((byte[]) obj).length;
    }

    @Override
    public final Long a() {
        return Long.valueOf(this.contentLength);
    }

    @Override
    public final n1.f b() {
        return this.contentType;
    }

    @Override
    public final byte[] d() {
        return (byte[]) this.bytes;
    }
}
