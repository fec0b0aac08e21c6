/*
 * Empty abstract base with no members; DefaultSealedState extends it.
 */
package app.player2;

public abstract class SealedStateBase {}
