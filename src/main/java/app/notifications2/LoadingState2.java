package app.notifications2;

public final class LoadingState2 extends DevicesState {
   /**
    * One shared instance; the state carries no data to compare.
    */
   public static final LoadingState2 instance = new LoadingState2();
}
