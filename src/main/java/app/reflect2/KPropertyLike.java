/*
 * Property view over KCallable: its getter plus the const and lateinit flags.
 */
package app.reflect2;

public interface KPropertyLike extends KCallable {
    KFunctionHolder getGetter();

    boolean isConst();

    boolean isLateinit();
}
