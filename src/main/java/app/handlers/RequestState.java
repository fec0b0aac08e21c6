/*
 * Mutable holder of a handler, input and output functions, an L6.j field, a job and a count.
 */
package app.handlers;

public final class RequestState {
    public kotlin.jvm.functions.Function2 handler;
    public kotlin.jvm.functions.Function3 input;
    public L6.j scope;
    public VastResponseMapper job;
    public int count;
    public kotlin.jvm.functions.Function3 output;
}
