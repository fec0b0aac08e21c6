package app.handlers;

public interface RequestTransformer {
    /**
     * Transforms a request, with completion going through the continuation argument.
     */
    Object transform(j1.c request, M1.e continuation);
}
