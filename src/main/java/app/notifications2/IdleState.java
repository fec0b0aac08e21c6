/*
 * A ContentTypeUiState with no data, shared through one static instance.
 */
package app.notifications2;

public final class IdleState extends ContentTypeUiState {
   public static final IdleState instance = new IdleState();
}
