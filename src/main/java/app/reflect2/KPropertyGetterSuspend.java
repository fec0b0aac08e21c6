package app.reflect2;

public interface KPropertyGetterSuspend extends KPropertyLike, V1.m_2 {
    /**
     * Narrows getGetter from KFunctionHolder to its subtype KSuspendFunctionHolder.
     */
    KSuspendFunctionHolder getGetter();
}
