/*
 * Adds the external, infix, inline and operator flags to KCallable, and restates isSuspend.
 */
package app.reflect2;

public interface KFunctionLike extends KCallable, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
