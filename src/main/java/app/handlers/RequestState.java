package app.handlers;

/**
 * Mutable holder with public fields and no behaviour of its own.
 */
public final class RequestState {
    public V1.m_2 handler;
    public V1.n_2 input;
    public L6.j scope;
    public VastResponseMapper job;
    public int count;
    public V1.n_2 output;
}
