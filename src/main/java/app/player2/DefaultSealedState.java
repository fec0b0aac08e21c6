/*
 * Concrete subclass of SealedStateBase that adds no state or behaviour.
 */
package app.player2;

public final class DefaultSealedState extends SealedStateBase {}
