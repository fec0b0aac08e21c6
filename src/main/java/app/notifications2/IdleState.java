package app.notifications2;

public final class IdleState extends ContentsUiState2 {
   /**
    * One shared instance; the state carries no data to compare.
    */
   public static final IdleState instance = new IdleState();
}
