/*
 * A describable condition that is tested and rendered against a HomeViewModel state.
 */
package app.collections3;

import app.home.HomeViewModel;

public interface Condition {
    String getDescription();
    boolean matches(HomeViewModel state);
    String render(HomeViewModel state);
}
