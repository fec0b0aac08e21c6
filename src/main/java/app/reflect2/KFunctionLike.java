package app.reflect2;

/**
 * Redeclares isSuspend from KCallable; one implementation serves both.
 */
public interface KFunctionLike extends KCallable, I1.e {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
